/*
 * Wraps a GarbageDisplayFragment as a no-argument callback that redraws the fragment's whole
 * adapter. It must only be invoked while the fragment's view exists, because the adapter is null
 * outside that window.
 */
package com.cyritix.froobly.mad.function.clean.garbage

class GroupSelectionChangedAction(private val fragment: GarbageDisplayFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        notifyAdapterChanged()
    }

    private fun notifyAdapterChanged() {
        fragment.adapter!!.notifyDataSetChanged()
    }
}
