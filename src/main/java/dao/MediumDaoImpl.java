/*
 * Reads and writes the media index through Room. insertAll stores a batch in one transaction,
 * deleteMediumPath removes rows by path through one reused statement, and each list method binds
 * its own filter and hands the query to run, which maps the rows to Medium objects and frees the
 * cursor and query.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyritix.froobly.mad.function.files.core.models.Medium;

import java.util.ArrayList;

/**
 * Data access for the `media` table, written in the form Room's compiler generates. Every list
 * query skips rows with a deleted_ts and returns the newest files first.
 */
public final class MediumDaoImpl {
    /** Files at least this big are "large files". */
    public static final long BIG_FILE_SIZE = 50L * 1024 * 1024;
    /** Images below this size are "small photos". */
    public static final long SMALL_PHOTO_SIZE = 100L * 1024;

    /**
     * Shared by every SELECT; run looks up each of these columns by name, so a new column needs
     * both an entry here and a matching read in run.
     */
    private static final String COLUMNS = "id, filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5";

    public final RoomDatabase database;
    /**
     * Builds and binds the INSERT for each entity; insertAll uses it inside its own transaction.
     */
    public final EntityInsertionAdapter<Medium> insertionAdapter;
    /**
     * One compiled DELETE that acquire and release hand out again on each call instead of
     * compiling a new one.
     */
    private final SharedSQLiteStatement deleteByPathStatement;

    public MediumDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Medium>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key overwrite it, so
                // storing an already indexed file again updates its row instead of failing.
                return "INSERT OR REPLACE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`file_md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Medium entity) {
                // The id is checked for null before bindLong, because unboxing a null id would
                // throw.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getId());
                }
                stmt.bindString(2, entity.getName());
                stmt.bindString(3, entity.getPath());
                stmt.bindString(4, entity.getParentPath());
                stmt.bindLong(5, entity.getModified());
                stmt.bindLong(6, entity.getTaken());
                stmt.bindLong(7, entity.getSize());
                stmt.bindLong(8, entity.getType());
                stmt.bindLong(9, entity.getVideoDuration());
                // The flag is stored as 1 or 0; run reads any non-zero value back as true.
                stmt.bindLong(10, entity.isFavorite() ? 1 : 0);
                stmt.bindLong(11, entity.getDeletedTS());
                // file_md5 is the only text column here allowed to be NULL; run reads a NULL back
                // as null.
                if (entity.getFileMd5() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getFileMd5());
                }
            }
        };
        this.deleteByPathStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM media WHERE full_path = ?";
            }
        };
    }

    /**
     * The whole batch is one transaction: if any bind throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back every row of the batch.
     */
    public void insertAll(java.util.List<Medium> media) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(media);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteMediumPath(String path) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts; the outer finally returns it to
        // the shared statement even if the delete throws.
        SupportSQLiteStatement stmt = deleteByPathStatement.acquire();
        stmt.bindString(1, path);
        try {
            database.beginTransaction();
            try {
                // Removes every row with exactly this path; when no row matches, nothing happens
                // and no error is raised.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByPathStatement.release(stmt);
        }
    }

    public ArrayList<Medium> filesByType(int type) {
        // The second argument is the number of parameters; the query object is pooled, and run
        // releases it when done.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND type = ? ORDER BY last_modified DESC", 1);
        query.bindLong(1, type);
        return run(query);
    }

    public ArrayList<Medium> bigFiles() {
        // The bound is inclusive, so a file of exactly 52,428,800 bytes counts; results are
        // ordered largest first, not newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND size >= ? ORDER BY size DESC", 1);
        query.bindLong(1, BIG_FILE_SIZE);
        return run(query);
    }

    public ArrayList<Medium> downloads() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND full_path LIKE ? ORDER BY last_modified DESC", 1);
        // SQLite's LIKE ignores ASCII case by default, so a path such as
        // /storage/emulated/0/download/sub/a.zip matches as well as one containing /Download/.
        query.bindString(1, "%/Download/%");
        return run(query);
    }

    /** Candidates for the md5 grouping: non-empty files whose size at least one other file shares. */
    public ArrayList<Medium> duplicates() {
        // Example: live files sized 10, 10 and 20 bytes give only the two 10-byte rows. Ordering
        // by size puts files of equal size next to each other for the grouping.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND size > 0 AND size IN (SELECT size FROM media WHERE deleted_ts = 0 GROUP BY size HAVING COUNT(*) > 1) ORDER BY size DESC", 0);
        return run(query);
    }

    public ArrayList<Medium> smallPhotos() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND type = ? AND size < ? ORDER BY last_modified DESC", 2);
        // Only images below the limit: 102,399 bytes qualifies, 102,400 does not.
        query.bindLong(1, Medium.TYPE_IMAGE);
        query.bindLong(2, SMALL_PHOTO_SIZE);
        return run(query);
    }

    public ArrayList<Medium> apkFiles() {
        // The pattern is anchored at the end, so only paths ending in .apk match, whatever the
        // case (.APK too).
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND full_path LIKE ? COLLATE NOCASE ORDER BY last_modified DESC", 1);
        query.bindString(1, "%.apk");
        return run(query);
    }

    /**
     * Runs the query once and builds a list with one Medium per row; the finally block closes the
     * cursor and releases the query even when mapping throws, so callers must not touch the query
     * afterwards.
     */
    private ArrayList<Medium> run(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column positions are looked up once by name, not per row; a missing column throws
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_path");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int takenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_taken");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_duration");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_ts");
            int md5Index = CursorUtil.getColumnIndexOrThrow(cursor, "file_md5");
            // Sized to the row count so the list does not grow while being filled.
            ArrayList<Medium> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id and md5 are checked for NULL; the other numeric columns read a NULL as
                // 0.
                result.add(new Medium(
                        cursor.isNull(idIndex) ? null : cursor.getLong(idIndex),
                        cursor.getString(nameIndex),
                        cursor.getString(pathIndex),
                        cursor.getString(parentIndex),
                        cursor.getLong(modifiedIndex),
                        cursor.getLong(takenIndex),
                        cursor.getLong(sizeIndex),
                        cursor.getInt(typeIndex),
                        cursor.getInt(durationIndex),
                        cursor.getInt(favoriteIndex) != 0,
                        cursor.getLong(deletedIndex),
                        cursor.isNull(md5Index) ? null : cursor.getString(md5Index)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
