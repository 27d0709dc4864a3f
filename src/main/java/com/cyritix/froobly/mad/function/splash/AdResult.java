/*
 * Immutable pair of an ad scene name and its loaded ads, with value equality over both fields.
 */
package com.cyritix.froobly.mad.function.splash;

import ads.ExpressFragmentAdsResultImpl;

public final class AdResult {
    public final String adSceneName;
    public final ExpressFragmentAdsResultImpl ads;

    /**
     * Both arguments must be non-null; a null throws before any field is set.
     */
    public AdResult(String str, ExpressFragmentAdsResultImpl expressFragmentAdsResultImpl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "adSceneName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressFragmentAdsResultImpl, "ads");
        this.adSceneName = str;
        this.ads = expressFragmentAdsResultImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdResult)) {
            return false;
        }
        AdResult adResult = (AdResult) obj;
        String str = adResult.adSceneName;
        if (!java.util.Objects.equals(this.adSceneName, str)) {
            return false;
        }
        if (!java.util.Objects.equals(this.ads, adResult.ads)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes so that equal instances hash the same. For example, a scene name
        // "a" (hash 97) with ads hashing to 5 gives 5 + 97 * 31 = 3012.
        return this.ads.hashCode() + (this.adSceneName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AdResult(adSceneName=" + this.adSceneName + ", ads=" + this.ads + ")";
    }
}
