package com.google.android.gms.ads.mediation;

/** Stand-in for Google Mobile Ads' MediationAdConfiguration: the watermark of a mediated ad. */
public class MediationAdConfiguration {
    private final String watermark;

    public MediationAdConfiguration(String watermark) {
        this.watermark = watermark;
    }

    public String getWatermark() {
        return watermark;
    }
}
