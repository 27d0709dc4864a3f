/*
 * Click handler that opens the GARBAGE_CLEAN function through the view model, and does nothing
 * when the context is not a FragmentActivity.
 */
package com.cyritix.froobly.mad.function.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cyritix.froobly.mad.function.base.FunctionType

class JunkRemoveClick(
    private val context: Context,
    private val viewModel: MainViewModel
) : () -> Unit {

    override fun invoke() {
        (context as? FragmentActivity)?.let {
            viewModel.openFunction(it, FunctionType.GARBAGE_CLEAN)
        }

    }
}
