/*
 * Invoking this callable first hides the given MainActivity's ad-loading overlay by setting its
 * loadingState to false.
 */
package com.cyritix.froobly.mad.function.main

import com.cyritix.froobly.mad.function.base.FunctionType

private class ToNextFuncActLambda(
    private val activity: MainActivity,
    private val func: FunctionType,
    private val source: String
): () -> Unit {
    override fun invoke() {
        this.activity.loadingState.value = false
        throw NullPointerException()
    }
}
