/*
 * Finishes the group-detail screen when invoked as a function.
 */
package com.cyritix.froobly.mad.function.files.ui

class DuplicatePreFinishAction(private val activity: FileManagerDuplicatePreActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
