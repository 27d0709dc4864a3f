/*
 * Builds and shows the confirmation dialog; a handler counts down on the main looper, and either
 * button stops it before closing the dialog and running its listener.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.files.core.utils.DebounceHelper
import dialogs.DialogHelper
import kotlin.jvm.internal.Ref
import ui.binding.QuadTextBinding

/**
 * The delete confirmation: title, message, cancel, and a delete button that unlocks after a
 * 3-second countdown ([DelayDeleteHandler]).
 */
object DeleteConfirmDialog {

    @JvmStatic
    fun show(
        activity: Activity,
        title: String,
        message: String,
        confirm: View.OnClickListener,
        cancel: View.OnClickListener,
    ): AlertDialog {
        val binding: QuadTextBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete_confirm_layout, null, false)
        binding.labelFourth.text = title
        binding.labelThird.text = message
        binding.labelFirst.setText(android.R.string.cancel)
        // Stays disabled until the countdown unlocks it.
        binding.labelSecond.isEnabled = false
        val dialog = AlertDialog.Builder(activity, R.style.CommonDialog).setView(binding.root).setCancelable(false).create()
        // Held in a Ref so DelayDeleteHandler shares one mutable count with this method.
        val countdown = Ref.IntRef().apply { element = 3 }
        val handler = DelayDeleteHandler(countdown, activity, binding, Looper.getMainLooper())
        binding.labelFirst.setOnClickListener {
            // Clearing pending messages first stops the countdown from touching views of a
            // dismissed dialog.
            handler.removeCallbacksAndMessages(null)
            dialog.dismiss()
            cancel.onClick(it)
        }
        binding.labelSecond.setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            // A second tap within 500 ms on this button is ignored, though the countdown has
            // already been cleared.
            if (!DebounceHelper.isFastClick(it)) {
                dialog.dismiss()
                confirm.onClick(it)
            }
        }
        dialog.show()
        DialogHelper.track(dialog)
        // The first message is sent after show, so the countdown starts only once the dialog is
        // visible.
        handler.sendEmptyMessage(0)
        return dialog
    }
}
