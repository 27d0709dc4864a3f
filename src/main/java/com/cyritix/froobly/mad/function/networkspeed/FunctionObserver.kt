/*
 * Adapts a lambda into a LiveData Observer, handing each value straight to it.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.lifecycle.Observer

class FunctionObserver(private val callback:(Any?)->Unit):Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
