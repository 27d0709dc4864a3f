/*
 * Supplies Room with the open helper, invalidation tracker, table clearing and DAO of
 * MediaDatabase. The helper creates the media table and its index in a new file, and on each open
 * hands the connection to Room and starts change tracking.
 */
package com.cyritix.froobly.mad.function.files.core.databases;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.MediumDaoImpl;

/**
 * Written in the form Room's compiler generates for {@link MediaDatabase}: one table, `media`, with
 * a unique index on full_path so a rescanned file replaces its row.
 */
public final class MediaDatabase_Impl extends MediaDatabase {
    private volatile MediumDaoImpl _mediumDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 1, matching the version in the @Database annotation of MediaDatabase.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Columns mirror the fields of Medium; file_md5 is the only nullable one, and
                // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `file_md5` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `media`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Room runs its queries through mDatabase, and starting tracking here lets
                // observers of the media table hear about later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Accepts any existing schema as valid without inspecting its tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // RoomOpenHelper records the first hash in a new database and checks it on each open; a
        // file holding neither hash fails to open.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate,
                "b6c0f2d1a7e94c3f8d5a2e61c9f0b3a4", "2f4e6a8c0b1d3f5e7a9c1b3d5f7e9a0c");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "media");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `media`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM shrink the file after the delete; VACUUM cannot run inside
            // a transaction, hence the inTransaction check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MediumDaoImpl mediumDao() {
        // Double-checked creation on this instance: the volatile field is read without the lock,
        // and a MediumDaoImpl is built at most once and then reused.
        if (_mediumDao != null) {
            return _mediumDao;
        }
        synchronized (this) {
            if (_mediumDao == null) {
                _mediumDao = new MediumDaoImpl(this);
            }
            return _mediumDao;
        }
    }
}
