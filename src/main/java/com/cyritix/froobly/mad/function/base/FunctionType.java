package com.cyritix.froobly.mad.function.base;

import java.util.Locale;

/**
 * Every function the app routes to. trackSource is the value events carry as "source"/"location"/
 * "file_type" and the key the recall table uses ("cleaner/" + trackSource); identity is the suffix of
 * the per-function usage keys ("key_func_" + identity); adConfig holds the ad scene keys callers join
 * with "main_", "recall_", "recom_", "return_" or "reload_".
 */
public enum FunctionType {
    NULL("", ""),
    GARBAGE_CLEAN("junk_clean", "junk_clean"),
    NOTIFY_CLEAN("notification_clean", "notification_clean"),
    WHAT_APPS_CLEAN("whatsapp_clean", "whatsapp_clean"),
    TIKTOK_CLEAN("tiktok_clean", "tiktok_clean"),
    FACEBOOK_CLEAN("facebook_clean", "facebook_clean"),
    CPU_COOL("cpu_cool", "cpu_cool"),
    BATTERY_OPT("battery_opt", "battery_opt"),
    POWER_SAVING("power_saving", "power_saving"),
    DASHING_AND_DRAINING("dashing_and_draining", "dashing_and_draining"),
    NETWORK_SPEED("network_speed", "network_speed"),
    NETWORK_SECURITY("network_scan", "network_scan"),
    APP_USAGE("app_usage", "app_usage"),
    FLOW_MONITOR("cellular_data", "cellular_data"),
    DEVICE_INFO("device_info", "device_info"),
    FILE_MANAGER_IMAGE("file_manage_image", "file_manage"),
    FILE_MANAGER_VIDEO("file_manage_video", "file_manage"),
    FILE_MANAGER_AUDIO("file_manage_audio", "file_manage"),
    FILE_MANAGER_DOC("file_manage_doc", "file_manage"),
    FILE_MANAGER_LARGE("file_manage_large", "file_manage"),
    FILE_MANAGER_DUPLICATE("file_manage_duplicate", "file_manage"),
    FILE_MANAGER_DOWNLOADED("file_manage_download", "file_manage"),
    FILE_MANAGER_APK("file_manage_apk", "file_manage"),
    SIMILAR_PHOTO("file_manage_similar_photo", "file_manage"),
    PHOTO_PRIVACY("file_manage_photo_privacy", "file_manage");

    private final String trackSource;
    private final String identity;
    private final AdConfig adConfig;

    FunctionType(String trackSource, String adBase) {
        this.trackSource = trackSource;
        this.identity = name().toLowerCase(Locale.US);
        this.adConfig = new AdConfig(adBase);
    }

    public String getTrackSource() {
        return trackSource;
    }

    public String getIdentity() {
        return identity;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Ad scene keys of one function, all built from its base (e.g. "junk_clean"). An empty base (NULL)
     * gives empty keys, which every caller treats as "no ad".
     */
    public static final class AdConfig {
        /** Standalone ad before the function opens ("main_"/"recom_" + pageKey). */
        public final String pageKey;
        /** Standalone ad of the processing page ("main_"/"recall_"/"recom_"/"reload_" + scene). */
        public final String scene;
        /** Standalone ad when leaving the function with Back ("return_" + adKey). */
        public final String adKey;
        public final String returnScene;
        public final String returnAdKey;
        /** Standalone ad of the result page recommendation ("recom_" + recommendAdKey). */
        public final String recommendAdKey;
        /** Standalone ad before the finish page ("main_" + pageName). */
        public final String pageName;
        /** Banner of the finish page ("main_" + mainScene). */
        public final String mainScene;
        /** Native ad of the finish page ("main_" + b). */
        public final String b;
        /** Banner of the processing page ("main_" + placement). */
        public final String placement;

        AdConfig(String base) {
            boolean none = base.isEmpty();
            pageKey = none ? "" : base + "_standalone";
            scene = pageKey;
            adKey = pageKey;
            returnScene = pageKey;
            returnAdKey = pageKey;
            recommendAdKey = pageKey;
            pageName = none ? "" : base + "_finish_standalone";
            mainScene = none ? "" : base + "_finish_banner";
            b = none ? "" : base + "_finish_native_express";
            placement = none ? "" : base + "_bottom_banner";
        }
    }
}
