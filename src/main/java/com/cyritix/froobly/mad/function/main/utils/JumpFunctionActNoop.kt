/*
 * A stateless callback that does nothing when invoked.
 */
package com.cyritix.froobly.mad.function.main.utils

internal object JumpFunctionActNoop : () -> Unit{
    override fun invoke() {

    }
}
