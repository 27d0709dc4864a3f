/*
 * Callback that finishes the given preview activity when invoked.
 */
package com.cyritix.froobly.mad.function.files.ui

class DeleteFiles2Lambda(private val activity: FileManagerPreviewActivity):
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
