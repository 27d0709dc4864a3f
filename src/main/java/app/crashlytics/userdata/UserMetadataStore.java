/*
 * Reads per-session key/value maps and user IDs back from JSON files that FileStore locates by
 * session ID and file name. When the file is missing, empty, or fails to read or parse, each
 * reader returns an empty map or null and deletes any such file. The next read then starts without
 * it.
 */
package app.crashlytics.userdata;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import storage.FileStore;

/**
 * Stores and retrieves session-specific data. Persistence relies on {@link FileStore}.
 */
public final class UserMetadataStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final FileStore fileStore;

    public UserMetadataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * Every top-level key is copied, with JSON null becoming Java null and other values turned
     * into strings by optString, so {"a":1,"b":null} gives a="1" and b=null.
     */
    public static HashMap<String, String> parseJsonMap(String json) throws JSONException {
        final JSONObject jsonObject = new JSONObject(json);

        final HashMap<String, String> result = new HashMap<>();
        final Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            final String key = keys.next();
            result.put(key, jsonObject.isNull(key) ? null : jsonObject.optString(key, null));
        }

        return result;
    }

    public static void deleteFile(File file) {
        if (file.exists() && file.delete()) {
            file.getAbsolutePath();
        }
    }

    public final Map<String, String> readKeyData(String sessionId, boolean isInternal) {
        // isInternal picks the "internal-keys" file instead of "keys" for the same session.
        final File file = isInternal
                ? fileStore.getFile(sessionId, "internal-keys")
                : fileStore.getFile(sessionId, "keys");
        // A missing or zero-length file counts as no data.
        if (file.exists() && file.length() != 0L) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                return parseJsonMap(CommonUtils.streamToString(stream));
            } catch (Exception e) {
                // An unreadable or corrupt file is discarded.
                deleteFile(file);
            } finally {
                // This runs on success and failure alike, and stream is still null here if the
                // FileInputStream constructor threw.
                CommonUtils.closeOrLog(stream, "Failed to close user metadata file.");
            }
            // Reached only after the catch has deleted the file.
            return Collections.emptyMap();
        }
        deleteFile(file);
        return Collections.emptyMap();
    }

    public final String readUserId(String sessionId) {
        final File file = fileStore.getFile(sessionId, "user-data");
        if (file.exists() && file.length() != 0L) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                final JSONObject jsonObject =
                        new JSONObject(CommonUtils.streamToString(stream));
                // isNull is true for an absent key as well as a JSON null, so both yield null.
                final String userId = jsonObject.isNull("userId") ? null : jsonObject.optString("userId", null);
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                return userId;
            } catch (Exception e) {
                // An unreadable or corrupt file is discarded.
                deleteFile(file);
            } finally {
                CommonUtils.closeOrLog(stream, "Failed to close user metadata file.");
            }
            return null;
        }
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        deleteFile(file);
        return null;
    }
}
