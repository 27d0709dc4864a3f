/*
 * Click handler that shows the storage-permission dialog with its close button enabled, using
 * MainActivity's fragment manager. It requires the context to be that activity.
 */
package com.cyritix.froobly.mad.function.main

import android.content.Context
import androidx.core.os.bundleOf
import com.cyritix.froobly.mad.function.dialog.AuthorityDialogClickListener
import com.cyritix.froobly.mad.function.dialog.StoragePermissionDialog

class NoFilePermissionClick(private val context: Context) : () -> Unit {

    override fun invoke() {
        (context as MainActivity).run {
            val dialog = StoragePermissionDialog(
                StoragePermissionRequester(context, this)
            ).apply {
                arguments = bundleOf().apply {
                    putBoolean("extra_show_close", true)
                }
                // Inside apply, this is the dialog itself, so the listener receives the dialog
                // rather than the activity.
                clickListener = AuthorityDialogClickListener(this, 2)
            }
            dialog.show(
                supportFragmentManager,
                "AllFileReadPermissionDialog"
            )
        }
    }
}
