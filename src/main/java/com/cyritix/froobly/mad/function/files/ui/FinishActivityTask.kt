/*
 * Finishes the given activity when it is invoked as a no-argument function.
 */
package com.cyritix.froobly.mad.function.files.ui

class FinishActivityTask(private val activity:FileManagerActivity) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
