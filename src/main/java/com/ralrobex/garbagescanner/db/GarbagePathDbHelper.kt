package com.ralrobex.garbagescanner.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The junk path database: table file_path_info_clean, created from the schema shipped in assets
 * and filled from the data file beside it (tab separated: id, packageName, appName, filePath,
 * garbagetype).
 */
class GarbagePathDbHelper(context: Context) : SQLiteOpenHelper(context, "garbage_path.db", null, 1) {
    private val assets = context.applicationContext.assets

    override fun onCreate(db: SQLiteDatabase) {
        val schema = assets.open("garbagescanner/schema.sql").bufferedReader().use { it.readText() }
        schema.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { db.execSQL(it) }
        assets.open("garbagescanner/file_path_info_clean.tsv").bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() && !it.startsWith("#") }.forEach { line ->
                val cols = line.split('\t')
                val values = ContentValues()
                values.put("id", cols[0].trim().toLong())
                values.put("packageName", cols[1])
                values.put("appName", cols[2])
                values.put("filePath", cols[3])
                values.put("garbagetype", cols[4].trim())
                db.insert("file_path_info_clean", null, values)
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
