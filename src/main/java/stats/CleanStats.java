package stats;

import com.cyritix.froobly.mad.function.base.FunctionType;

import prefs.PrefsProvider;

/** app.support2.CleanStats under the name the compose helpers, notification and security areas use. */
public final class CleanStats {

    public static final PrefsProvider preferences = app.support2.CleanStats.INSTANCE.getPreferenceStore();

    private CleanStats() {
    }

    public static int toIntSize(float value) {
        return app.support2.CleanStats.INSTANCE.roundFloatToInt(value);
    }

    /** Adds to the function's counter ("key_index_func_" + identity). */
    public static void addUseCount(FunctionType type, long count) {
        app.support2.CleanStats.INSTANCE.addFunctionIndex(type, count);
    }

    public static void updateSingleFunction(FunctionType type, long count) {
        app.support2.CleanStats.INSTANCE.addFunctionIndex(type, count);
    }

    /** The function's use count ("key_func_" + identity). */
    public static long getFunctionCount(FunctionType type) {
        return app.support2.CleanStats.INSTANCE.getFunctionTimestamp(type);
    }
}
