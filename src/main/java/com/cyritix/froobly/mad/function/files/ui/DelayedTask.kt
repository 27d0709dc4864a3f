package com.cyritix.froobly.mad.function.files.ui

/**
 * UI follow-ups of the file list: 0, 1 and 2 finish a delete (DeleteFilesTask show, flush,
 * clear), 3 selects the first folder tab after the tabs are rebuilt.
 */
class DelayedTask(private val activity: FileManagerActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> DeleteFilesTask.show(activity)
            1 -> DeleteFilesTask.flush(activity)
            2 -> DeleteFilesTask.clear(activity)
            else -> activity.binding.tabLayout.getTabAt(0)?.select()
        }
    }
}
