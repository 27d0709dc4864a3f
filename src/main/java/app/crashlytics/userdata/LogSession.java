package app.crashlytics.userdata;

/** The log of one session; closing it releases its file. */
public interface LogSession {
    void close();
}
