/*
 * Closes the empty-files dialog by leaving its host screen, chosen by the listener's mode. Modes 0
 * and 1, and any mode other than 2, start MainActivity.navigator with the host cast to
 * FileManagerActivity, FileManagerDuplicateFileActivity or SimilarPhotoActivity, and then finish
 * it. Mode 2 only finishes the PhotoPrivacyActivity host.
 */
package com.cyritix.froobly.mad.function.dialog

import android.app.Activity
import com.cyritix.froobly.mad.function.files.ui.FileItemListener
import com.cyritix.froobly.mad.function.files.ui.FileManagerActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicateFileActivity
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.photoprivacy.PhotoPrivacyActivity
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity

// 空文件弹窗的关闭操作：来自 EmptyFilesDialog.kt
internal class EmptyFilesCloseAction(val dialog: EmptyFilesDialog) : () -> Unit {
    override fun invoke() {
        // While no listener is set, closing does nothing.
        dialog.listener?.let { vm ->
            val fileItemListener = vm as FileItemListener
            val mode = fileItemListener.mode
            val type = fileItemListener.host
            // The host must be of the class its mode names, or the cast throws ClassCastException;
            // for example, mode 1 with a FileManagerActivity host fails.
            when (mode) {
                0 -> {
                    MainActivity.navigator.start(type as FileManagerActivity)
                    (type as Activity).finish()
                }
                1 -> {
                    MainActivity.navigator.start(type as FileManagerDuplicateFileActivity)
                    (type as Activity).finish()
                }
                // Mode 2 starts nothing, so the screen below the host shows once it finishes.
                2 -> {
                    (type as PhotoPrivacyActivity).finish()
                }
                else -> {
                    MainActivity.navigator.start(type as SimilarPhotoActivity)
                    (type as Activity).finish()
                }
            }
        }
    }
}
