package util;

import com.cyritix.froobly.mad.function.util.AppUtil;

/** A file size as the file lists show it: 1024-based with one decimal ("976.6KB"). */
public final class SizeFormatter {

    private SizeFormatter() {
    }

    public static String formatSize(long size) {
        return AppUtil.formatSizeBinary(size, false);
    }
}
