/*
 * Click handler that opens the item's function type through the view model, and does nothing when
 * the context is not a FragmentActivity.
 */
package com.cyritix.froobly.mad.function.main

import android.content.Context
import androidx.fragment.app.FragmentActivity

class FunctionItemClick(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val functionItem: FunctionItem
) : () -> Unit {
    override fun invoke() {
        (context as? FragmentActivity)?.let {
            viewModel.openFunction(it, functionItem.type)
        }
    }
}
