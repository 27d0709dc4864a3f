/*
 * Composable slot whose Content() delegates straight to the permission dialog's
 * PermissionContent(), adding nothing of its own.
 */
package com.cyritix.froobly.mad.function.dialog

import androidx.compose.runtime.Composable

// 权限弹窗的内容：来自 FileReadPermissionDialog.kt
internal class FileReadPermissionContentSlot(val dialog: FileReadPermissionDialog) {
    @Composable
    fun Content() {
        dialog.PermissionContent()
    }
}
