/*
 * Immutable value holding one averaged download speed figure, compared and hashed by that float
 * alone.
 */
package com.cyritix.froobly.mad.function.networkspeed;

public final class DownloadInfo {

    public final float average;

    public DownloadInfo(float average) {
        this.average = average;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        return (obj instanceof DownloadInfo) && Float.compare(this.average, ((DownloadInfo) obj).average) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.average);
    }

    @Override
    public final String toString() {
        return "DownloadInfo(average=" + this.average + ")";
    }
}
