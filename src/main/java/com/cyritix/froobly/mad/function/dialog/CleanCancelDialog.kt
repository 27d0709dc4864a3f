/*
 * Shows a confirmation dialog for cancelling a clean, reusing the back-intercept layout with its
 * own message and OK text. onCreate copies the launch arguments into three fields and logs a show
 * event, and logEvent sends those same values with every later event. onConfirm is an optional
 * callback slot.
 */
package com.cyritix.froobly.mad.function.dialog

import android.app.Dialog
import android.os.Bundle
import analytics.Analytics
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseDialogFragment
import com.cyritix.froobly.mad.function.base.BaseViewModel
import ui.binding.LottieBannerBindingBase

class CleanCancelDialog : BaseDialogFragment<BaseViewModel, LottieBannerBindingBase>() {
    @JvmField
    var onConfirm: (() -> Unit)? = null
    override fun getLayoutId(): Int = R.layout.dialog_back_intercept
    override fun prepareViewModel() {
    }

    override fun bindViews() {
        binding.tvMessage.setText(R.string.clean_finished_cancel_npc)
        binding.confirmButton.setText(R.string.clean_finished_cancel_ok)
        // One listener class serves both buttons. The second argument tells them apart: 0 for
        // the OK (confirm) button, 1 for cancel.
        binding.confirmButton.setOnClickListener(CleanDialogClickListener(this, 0))
        binding.cancelButton.setOnClickListener(CleanDialogClickListener(this, 1))
    }

    var isFromRecall: Boolean = false
    var isFromRecommend: Boolean = false
    var source: String = ""

    override fun configureDialog(dialog: Dialog) {
        // A tap outside the dialog does not close it, so the user must answer through the buttons.
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Sends the event with the source and the two flags. Before onCreate reads the arguments,
     * these are empty, false and false.
     */
    fun logEvent(event: String) {
        Analytics.logEvent(
            event,
            mapOf(
                "source" to source,
                "from_recall" to isFromRecall,
                "from_finish" to isFromRecommend
            ),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the dialog has no arguments, the fields keep their defaults and no show event is
        // logged.
        arguments?.let {
            isFromRecall = it.getBoolean("key_is_from_recall", false)
            isFromRecommend = it.getBoolean("key_is_from_recommend", false)
            source = it.getString("key_source", "")
            logEvent("event_clean_cancel_dialog_show")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag goes into the same bundle the superclass then saves its own state into.
        outState.putBoolean("key_activity_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }
}
