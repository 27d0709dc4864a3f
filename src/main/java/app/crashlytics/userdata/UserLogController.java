package app.crashlytics.userdata;

import storage.FileStore;

/**
 * Manages logs for a single session.
 */
public final class UserLogController {
    /**
     * Shared default held in current while no session is active. This keeps current non-null, so
     * close() can always be called.
     */
    public static final LogSession NONE = () -> {
    };

    public final FileStore fileStore;

    public LogSession current;

    public UserLogController(FileStore fileStore, String sessionId) {
        this(fileStore);
        setUserId(sessionId);
    }

    public UserLogController(FileStore fileStore) {
        this.fileStore = fileStore;
        this.current = NONE;
    }

    /**
     * Closes the previous session (if one was active) and sets up the stream in the new session.
     */
    public final void setUserId(String sessionId) {
        // The old session is closed first. A null id then leaves the controller on NONE.
        current.close();
        current = NONE;
        if (sessionId == null) {
            return;
        }
        current = new FileLogSession(fileStore.getFile(sessionId, "userlog"));
    }
}
