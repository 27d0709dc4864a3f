/*
 * Supplies a new AlertDialog for the BaseDialog's context, passing getDialogGravity() as the
 * builder's theme resource argument only when it is nonzero.
 */
package com.cyritix.froobly.mad.function.dialog

import androidx.appcompat.app.AlertDialog

// 创建对话框实例：来自 BaseDialog
internal class AlertDialogFactory(val dialog: BaseDialog) : () -> AlertDialog {
    override fun invoke() = if (dialog.getDialogGravity() == 0) AlertDialog.Builder(dialog.context).create() else AlertDialog.Builder(dialog.context, dialog.getDialogGravity()).create()
}
