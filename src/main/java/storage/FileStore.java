package storage;

import android.content.Context;

import java.io.File;

/** Per-session files under the app's files folder: sessions/<session id>/<name>. */
public final class FileStore {
    public final File root;

    public FileStore(Context context) {
        this.root = new File(context.getFilesDir(), "sessions");
    }

    public File getFile(String sessionId, String name) {
        File dir = new File(root, sessionId);
        dir.mkdirs();
        return new File(dir, name);
    }
}
