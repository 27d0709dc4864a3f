package format;

import com.cyritix.froobly.mad.function.util.AppUtil;

/** Selected-size texts of the file pages: 1024-based with one decimal ("976.6KB"). */
public final class PairMapBuilder {

    private PairMapBuilder() {
    }

    public static String formatSize(long size) {
        return AppUtil.formatSizeBinary(size, false);
    }

    public static String formatSpaceBytes(long size) {
        return AppUtil.formatSizeBinary(size, false);
    }
}
