/*
 * Static forwarders to the app.support2.CleanStats singleton: each method passes its arguments
 * straight through and returns that call's result unchanged.
 */
package filetypes;

import android.database.Cursor;

/** The file-kind checks of app.support2.CleanStats, under the names the file scan uses. */
public class CleanStats {

    /**
     * Protected so that the filetype subclass can extend it, while other packages cannot create an
     * instance.
     */
    protected CleanStats() {
    }

    public static boolean isImage(String path) {
        return app.support2.CleanStats.INSTANCE.isImageFile(path);
    }

    public static boolean isVideo(String path) {
        return app.support2.CleanStats.INSTANCE.isVideoFile(path);
    }

    public static boolean isAudio(String path) {
        return app.support2.CleanStats.INSTANCE.isAudioFile(path);
    }

    public static boolean isDocument(String path) {
        return app.support2.CleanStats.INSTANCE.isDocumentFile(path);
    }

    /**
     * Reads the named column from the cursor's current row as a long.
     */
    public static long getLong(Cursor cursor, String column) {
        return app.support2.CleanStats.INSTANCE.getLongByColumn(cursor, column);
    }
}
