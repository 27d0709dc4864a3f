/*
 * Static table mapping recall scene keys of the form "cleaner/<name>" to the function type, icon
 * and activity target of each recall action. The static block fills the map once, when the class
 * is loaded. Each config's three fields are final after construction.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.base.FunctionType;

import java.util.LinkedHashMap;

public final class RecallActionConfig {
    /**
     * LinkedHashMap keeps insertion order, so iterating yields the ten entries below in the order
     * they are put. A key that is not listed returns null.
     */
    public static final LinkedHashMap<String, RecallActionConfig> configs;
    public final FunctionType functionType;
    public final IconResource iconResource;
    public final ActivityTarget target;

    static {
        LinkedHashMap<String, RecallActionConfig> linkedHashMap = new LinkedHashMap<>();
        // Each entry pairs a FunctionType with the matching icon's shared INSTANCE and a freshly
        // built target. Example: "cleaner/app_usage" yields APP_USAGE, AppUsageIcon and an
        // AppUsageTarget holding AppUsageActivity.
        linkedHashMap.put("cleaner/junk_clean", new RecallActionConfig(FunctionType.GARBAGE_CLEAN, JunkCleanIcon.INSTANCE, new CleanRecallEntry()));
        linkedHashMap.put("cleaner/cellular_data", new RecallActionConfig(FunctionType.FLOW_MONITOR, CellularDataIcon.INSTANCE, new FlowSortTarget()));
        linkedHashMap.put("cleaner/notification_clean", new RecallActionConfig(FunctionType.NOTIFY_CLEAN, NotificationCleanIcon.INSTANCE, new NotificationCleanRecallEntry()));
        linkedHashMap.put("cleaner/whatsapp_clean", new RecallActionConfig(FunctionType.WHAT_APPS_CLEAN, WhatsAppCleanIcon.INSTANCE, new CleanActivityTarget()));
        linkedHashMap.put("cleaner/tiktok_clean", new RecallActionConfig(FunctionType.TIKTOK_CLEAN, TikTokCleanIcon.INSTANCE, new CleanAlternateRecallEntry()));
        linkedHashMap.put("cleaner/app_usage", new RecallActionConfig(FunctionType.APP_USAGE, AppUsageIcon.INSTANCE, new AppUsageTarget()));
        linkedHashMap.put("cleaner/file_manage_image", new RecallActionConfig(FunctionType.FILE_MANAGER_IMAGE, FileImageIcon.INSTANCE, new FileManagerTarget()));
        linkedHashMap.put("cleaner/file_manage_video", new RecallActionConfig(FunctionType.FILE_MANAGER_VIDEO, FileVideoIcon.INSTANCE, new FileManagerRecallEntry()));
        linkedHashMap.put("cleaner/file_manage_photo_privacy", new RecallActionConfig(FunctionType.PHOTO_PRIVACY, PhotoPrivacyIcon.INSTANCE, new PhotoPrivacyRecallEntry()));
        linkedHashMap.put("cleaner/file_manage_similar_photo", new RecallActionConfig(FunctionType.SIMILAR_PHOTO, SimilarPhotoIcon.INSTANCE, new SimilarPhotoRecallEntry()));
        // The field is assigned only after every put has run, still inside class initialization.
        configs = linkedHashMap;
    }

    public RecallActionConfig(FunctionType functionType2, IconResource iconResource2, ActivityTarget activityTarget) {
        this.functionType = functionType2;
        this.iconResource = iconResource2;
        this.target = activityTarget;
    }
}
