package cleanstats;

import com.cyritix.froobly.mad.function.base.FunctionType;

/**
 * Usage totals of the usage-records page, read from app.support2.CleanStats' per-function counter
 * ("key_index_func_" + identity), which the features add to.
 */
public final class CleanStats {

    private CleanStats() {
    }

    public static long totalCleanSize(FunctionType type) {
        return app.support2.CleanStats.INSTANCE.getFunctionIndex(type);
    }

    public static long totalScanSize(FunctionType type) {
        return app.support2.CleanStats.INSTANCE.getFunctionIndex(type);
    }
}
