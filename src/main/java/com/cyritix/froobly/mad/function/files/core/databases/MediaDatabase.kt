/*
 * Hands out one MediaDatabase per process, built lazily over media.db with the application
 * context, so no Activity is held.
 */
package com.cyritix.froobly.mad.function.files.core.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cyritix.froobly.mad.function.files.core.models.Medium
import dao.MediumDaoImpl

/** The media index (`media.db`). Its implementation, [MediaDatabase_Impl], is written by hand. */
@Database(entities = [Medium::class], version = 1, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {

    abstract fun mediumDao(): MediumDaoImpl

    companion object {
        @Volatile
        private var db: MediaDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): MediaDatabase {
            // The volatile read skips the lock once the instance exists; the null check under the
            // class lock stops two racing threads from each building one.
            db?.let { return it }
            synchronized(MediaDatabase::class.java) {
                if (db == null) {
                    db = Room.databaseBuilder(context.applicationContext, MediaDatabase::class.java, "media.db")
                        .build()
                }
                return db!!
            }
        }
    }
}
