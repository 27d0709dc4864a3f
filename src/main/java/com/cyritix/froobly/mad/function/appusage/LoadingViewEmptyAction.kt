/*
 * A no-argument callback singleton whose invoke does nothing at all.
 */
package com.cyritix.froobly.mad.function.appusage

internal object LoadingViewEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
