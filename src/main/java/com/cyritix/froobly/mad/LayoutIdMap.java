/*
 * Maps each binding tag string to its layout id, the opposite direction to DataBinderMapperImpl's
 * INTERNAL_LAYOUT_ID_LOOKUP. getLayoutId reads this map, and the id it returns is then resolved by
 * getDataBinder through that lookup and the tag switch. A tag added here therefore needs the same
 * id added there and the identical string in the matching case.
 */
package com.cyritix.froobly.mad;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * This is a raw map whose values are boxed Integers. getLayoutId casts each value back to
     * Integer, so a value of any other type stored here would fail there with ClassCastException.
     */
    public static final HashMap layoutNameToId;
    static {
        // A capacity of 38 rounds up to a 64-slot table with a resize threshold of 48, so the 38
        // entries below never trigger a rehash.
        layoutNameToId = new HashMap(38);
        // Example round trip: this tag gives 2131558431, INTERNAL_LAYOUT_ID_LOOKUP maps that id to
        // case 1, and case 1 builds ConfirmSwipeBinding.
        layoutNameToId.put("layout/activity_duplicate_file_0", 2131558431);
        layoutNameToId.put("layout/activity_duplicate_preview_file_0", 2131558432);
        layoutNameToId.put("layout/activity_fm_image_video_0", 2131558433);
        layoutNameToId.put("layout/activity_fm_preview_0", 2131558434);
        layoutNameToId.put("layout/activity_scan_result_0", 2131558442);
        layoutNameToId.put("layout/activity_security_0", 2131558443);
        layoutNameToId.put("layout/activity_similar_photo_0", 2131558444);
        layoutNameToId.put("layout/activity_similar_photo_detail_0", 2131558445);
        layoutNameToId.put("layout/adapter_r_content_0", 2131558448);
        layoutNameToId.put("layout/adapter_similar_parent_item_0", 2131558449);
        layoutNameToId.put("layout/adapter_similar_photo_child_item_0", 2131558450);
        layoutNameToId.put("layout/adapter_tik_tok_video_item_0", 2131558451);
        layoutNameToId.put("layout/c_dialog_base_0", 2131558473);
        layoutNameToId.put("layout/dialog_ad_loading_0", 2131558498);
        layoutNameToId.put("layout/dialog_all_file_read_permission_layout_0", 2131558499);
        layoutNameToId.put("layout/dialog_back_app_intercept_0", 2131558500);
        layoutNameToId.put("layout/dialog_back_intercept_0", 2131558501);
        layoutNameToId.put("layout/dialog_delete_confirm_layout_0", 2131558502);
        layoutNameToId.put("layout/dialog_location_perm_0", 2131558504);
        layoutNameToId.put("layout/dialog_location_permission_layout_0", 2131558505);
        layoutNameToId.put("layout/dialog_middle_ad_0", 2131558506);
        layoutNameToId.put("layout/dialog_notification_ongoing_0", 2131558507);
        layoutNameToId.put("layout/dialog_notification_permission_0", 2131558508);
        layoutNameToId.put("layout/dialog_open_perm_0", 2131558509);
        layoutNameToId.put("layout/dialog_progress_0", 2131558510);
        layoutNameToId.put("layout/dialog_sd_permission_0", 2131558511);
        layoutNameToId.put("layout/dialog_temperature_layout_0", 2131558512);
        layoutNameToId.put("layout/dialog_tips_0", 2131558513);
        layoutNameToId.put("layout/fragment_tit_tok_display_0", 2131558518);
        layoutNameToId.put("layout/item_ad_holder_0", 2131558526);
        layoutNameToId.put("layout/item_dupliate_file_layout_0", 2131558530);
        layoutNameToId.put("layout/item_duplicate_content_0", 2131558531);
        layoutNameToId.put("layout/item_duplicate_top_layout_0", 2131558532);
        layoutNameToId.put("layout/item_fm_file_preview_0", 2131558533);
        layoutNameToId.put("layout/item_fm_image_video_0", 2131558534);
        layoutNameToId.put("layout/item_fm_other_file_0", 2131558535);
        layoutNameToId.put("layout/item_scan_result_0", 2131558537);
        layoutNameToId.put("layout/view_network_state_layout_0", 2131558711);
    }
}
