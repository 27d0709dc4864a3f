package logging;

import android.util.Log;

import java.util.Arrays;

/** Debug trace of the file scans: writes its arguments to the Android debug log. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(Object... args) {
        Log.d("DebugLog", Arrays.toString(args));
    }

    public static void logCount(int count) {
        Log.d("DebugLog", "count " + count);
    }
}
