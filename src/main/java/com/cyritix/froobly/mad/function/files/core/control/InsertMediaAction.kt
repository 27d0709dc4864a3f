/*
 * Handles the child entries found under one folder: it keeps those that are not already in that
 * folder's scanned list and that are Medium objects with a path, then inserts them into the media
 * database in a single transaction.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium

import entities.MediaEntry

import java.util.ArrayList

internal class InsertMediaAction(
    private val provider: FileDataProvider,
    private val curMedia: ArrayList<Medium>
) : (ArrayList<MediaEntry>) -> Unit {
    override fun invoke(it: ArrayList<MediaEntry>) {

        val newMedia = ArrayList<Medium>()
        for (item in it) {
            // contains compares with equals, so an entry equal to one the folder scan already
            // returned is not inserted twice.
            if (curMedia.contains(item).not()) {
                val medium = item as? Medium
                if (medium?.path != null) {
                    newMedia.add(medium)
                }
            }
        }
        val database =FileExtensions.mediaDatabase(provider.appContext)
        val arr = newMedia.toTypedArray()
        val roomDatabase = database.database
        roomDatabase.assertNotSuspendingTransaction()
        roomDatabase.beginTransaction()
        try {
            database.insertionAdapter.insert(arr)
            roomDatabase.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so a failing
            // insert rolls back the whole batch. An empty list still opens and closes a
            // transaction.
            roomDatabase.endTransaction()
        }
    }
}
