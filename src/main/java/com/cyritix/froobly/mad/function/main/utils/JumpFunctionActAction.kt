/*
 * Opens a function screen when invoked, passing the stored source and the recall and recommend
 * flags to the route helper, then runs the remark callback.
 */
package com.cyritix.froobly.mad.function.main.utils

import androidx.fragment.app.FragmentActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.LoadingDialog

internal class JumpFunctionActAction(
    private val ctx: FragmentActivity,
    private val function: FunctionType,
    private val source: String,
    private val isFromRecall: Boolean,
    private val isFromRecommend: Boolean,
    private val isFromResult: Boolean?,
    private val remark: () -> Unit,
    private val adLoadingDialog: LoadingDialog?,
): () -> Unit{
    override fun invoke() {
        FunctionRouteHelper.openFunction(
            ctx,
            function,
            source,
            isFromRecall,
            isFromRecommend
        )
        // The remark callback runs only after the route call returns, and the optional dialog is
        // dismissed last.
        remark()
        adLoadingDialog?.dismissSafely()
    }
}
