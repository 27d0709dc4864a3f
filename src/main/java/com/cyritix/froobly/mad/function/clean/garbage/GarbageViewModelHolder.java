/*
 * Wraps a GarbageViewModel and exposes it only through a final field.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

public final class GarbageViewModelHolder {
    public final GarbageViewModel viewModel;

    public GarbageViewModelHolder(GarbageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
