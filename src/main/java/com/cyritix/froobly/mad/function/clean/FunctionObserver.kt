package com.cyritix.froobly.mad.function.clean

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every kind forwards to the same function; the kind only tells the adapters apart.
class FunctionObserver<T>(
    private val function: (T?) -> Unit,
    val kind: Int
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality ignores kind: any Observer adapter wrapping the same function matches, and hashCode
     * agrees by hashing that function.
     */
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate() = function
}
