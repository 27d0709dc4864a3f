package com.cyritix.froobly.mad.function.main.utils

/**
 * Callback that does nothing, for callers needing no follow-up.
 */
private object JumpFunctionActNoop : () -> Unit{
    override fun invoke() {

    }
}
