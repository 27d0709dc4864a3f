/*
 * Composable slot whose Content() delegates to the dialog's emptyFilesContent().
 */
package com.cyritix.froobly.mad.function.dialog

import androidx.compose.runtime.Composable

// 空文件弹窗的内容：来自 EmptyFilesDialog.kt
private class EmptyFilesContentSlot(val dialog: EmptyFilesDialog) {
    @Composable
    fun Content() {
        dialog.emptyFilesContent()
    }
}
