/*
 * Function object that passes each FunctionType it receives straight on to the wrapped click
 * callback.
 */
package com.cyritix.froobly.mad.function.networkspeed

import com.cyritix.froobly.mad.function.base.FunctionType

internal class FunctionClickForward(private val functionClick: (FunctionType) -> Unit) :
    (FunctionType) -> Unit {
    override fun invoke(it: FunctionType) {
        functionClick(it)
    }
}
