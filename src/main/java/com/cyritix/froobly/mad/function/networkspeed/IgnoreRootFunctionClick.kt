/*
 * A second no-op click handler: every FunctionType passed in is dropped.
 */
package com.cyritix.froobly.mad.function.networkspeed

import com.cyritix.froobly.mad.function.base.FunctionType

internal val IgnoreRootFunctionClick = object : (FunctionType) -> Unit {
    override fun invoke(it: FunctionType) {
        /*ignore*/
    }
}
