/*
 * Immutable value for one guide step. It holds an id and a title number, whether a scan is still
 * running, and the scan result text. A new step starts scanning with an empty result, and
 * withScanResult makes a finished copy with the same id and title.
 */
package com.cyritix.froobly.mad.function.splash.guide;

public final class NoobGuideBean {
    public final int id;
    public final boolean scanIng;
    public final String scanResult;
    public final int title;

    public NoobGuideBean(int i, int i2) {
        this(i, i2, "", true);
    }

    /**
     * Leaves bean unchanged and returns a new instance with scanIng false and the given non-null
     * text.
     */
    public static NoobGuideBean withScanResult(NoobGuideBean bean, String str) {
        int id = bean.id;
        int title = bean.title;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "scanResult");
        return new NoobGuideBean(id, title, str, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoobGuideBean)) {
            return false;
        }
        NoobGuideBean other = (NoobGuideBean) obj;
        int otherId = other.id;
        if (this.id != otherId) {
            return false;
        }
        if (this.title != other.title) {
            return false;
        }
        if (this.scanIng != other.scanIng) {
            return false;
        }
        if (!java.util.Objects.equals(this.scanResult, other.scanResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes all four fields so that equal beans hash the same. For id 1, title 2, scanIng true
        // and result "a" (hash 97), ((1*31+2)*31+1)*31+97 gives 31841.
        return this.scanResult.hashCode() + (((Integer.hashCode(this.id) * 31 + Integer.hashCode(this.title)) * 31 + (this.scanIng ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("NoobGuideBean(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", scanIng=");
        stringBuilder.append(this.scanIng);
        stringBuilder.append(", scanResult=");
        return stringBuilder.append(this.scanResult).append(')').toString();
    }

    public NoobGuideBean(int i, int i2, String str, boolean z) {
        // A null scanResult throws before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "scanResult");
        this.id = i;
        this.title = i2;
        this.scanIng = z;
        this.scanResult = str;
    }
}
