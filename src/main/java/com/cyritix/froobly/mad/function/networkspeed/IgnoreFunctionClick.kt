/*
 * Click handler that accepts any FunctionType and does nothing with it.
 */
package com.cyritix.froobly.mad.function.networkspeed

import com.cyritix.froobly.mad.function.base.FunctionType

internal val IgnoreFunctionClick = object : (FunctionType) -> Unit {
    override fun invoke(it: FunctionType) {
        /*ignore*/
    }
}
