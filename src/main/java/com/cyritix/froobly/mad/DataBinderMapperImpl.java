/*
 * Resolves a layout id and its root view's tag to the matching generated binding class for Android
 * data binding. getDataBinder first maps the layout id through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local case number from 1 to 38, then checks the view's tag against the one tag string that case
 * accepts and builds that binding. getLayoutId goes the other way, from tag to layout id, through
 * LayoutIdMap, and convertBrIdToString names binding variables through DataBindingBrNames. Ids
 * this class does not hold give null or 0, which leaves them to the mapper returned by
 * collectDependencies.
 */
package com.cyritix.froobly.mad;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ActivitySimilarPhotoDetailBinding;
import ui.binding.AdapterSimilarParentItemBinding;
import ui.binding.AdapterSimilarPhotoChildItemBinding;
import ui.binding.CardImageBinding;
import ui.binding.ConfirmSwipeBinding;
import ui.binding.ConfirmSwipeScreenBinding;
import ui.binding.DetailScreenBinding;
import ui.binding.DialogBaseBinding;
import ui.binding.DialogMiddleAdBinding;
import ui.binding.DialogNotificationOngoingBinding;
import ui.binding.DialogNotificationPermissionBinding;
import ui.binding.DialogOpenPermBinding;
import ui.binding.DialogProgressBinding;
import ui.binding.FrameContentBinding;
import ui.binding.FrameLayoutBinding;
import ui.binding.FrameTextBinding;
import ui.binding.FrameTextBinding2;
import ui.binding.GroupedImageBinding;
import ui.binding.IconBinding;
import ui.binding.ImageStatsBinding;
import ui.binding.ImageTextGridBinding;
import ui.binding.ItemFmFilePreviewBinding;
import ui.binding.ItemFmImageVideoBinding;
import ui.binding.ItemFmOtherFileBinding;
import ui.binding.ItemScanResultBinding;
import ui.binding.LinearProfileBinding;
import ui.binding.ListBinding;
import ui.binding.LottieBannerBinding;
import ui.binding.LottieCardBinding;
import ui.binding.MainTabsBinding;
import ui.binding.QuadTextLayoutBinding;
import ui.binding.RadioGroupBinding;
import ui.binding.RecallItemBinding;
import ui.binding.TitleListBinding;
import ui.binding.ToggleBinding;
import ui.binding.TripleTextBinding;
import ui.binding.TripleTextLayoutBinding;
import ui.binding.TwoTextBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by the layout id passed to getDataBinder, valued by one of the LAYOUT_ constants below.
   * SparseIntArray.get returns 0 for a key it does not hold, and that 0 is how getDataBinder tells
   * an unknown layout from a known one. The capacity of 38 equals the number of puts in the static
   * block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  /**
   * Case numbers start at 1 and run to 38 with no gaps. None may be 0, because 0 is what a lookup
   * miss returns, so a layout given 0 would be treated as unknown and getDataBinder would return
   * null for it.
   */
  private static final int LAYOUT_ACTIVITYDUPLICATEFILE = 1;

  private static final int LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE = 2;

  private static final int LAYOUT_ACTIVITYFMIMAGEVIDEO = 3;

  private static final int LAYOUT_ACTIVITYFMPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYSCANRESULT = 5;

  private static final int LAYOUT_ACTIVITYSECURITY = 6;

  private static final int LAYOUT_ACTIVITYSIMILARPHOTO = 7;

  private static final int LAYOUT_ACTIVITYSIMILARPHOTODETAIL = 8;

  private static final int LAYOUT_ADAPTERRCONTENT = 9;

  private static final int LAYOUT_ADAPTERSIMILARPARENTITEM = 10;

  private static final int LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM = 11;

  private static final int LAYOUT_ADAPTERTIKTOKVIDEOITEM = 12;

  private static final int LAYOUT_CDIALOGBASE = 13;

  private static final int LAYOUT_DIALOGADLOADING = 14;

  private static final int LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT = 15;

  private static final int LAYOUT_DIALOGBACKAPPINTERCEPT = 16;

  private static final int LAYOUT_DIALOGBACKINTERCEPT = 17;

  private static final int LAYOUT_DIALOGDELETECONFIRMLAYOUT = 18;

  private static final int LAYOUT_DIALOGLOCATIONPERM = 19;

  private static final int LAYOUT_DIALOGLOCATIONPERMISSIONLAYOUT = 20;

  private static final int LAYOUT_DIALOGMIDDLEAD = 21;

  private static final int LAYOUT_DIALOGNOTIFICATIONONGOING = 22;

  private static final int LAYOUT_DIALOGNOTIFICATIONPERMISSION = 23;

  private static final int LAYOUT_DIALOGOPENPERM = 24;

  private static final int LAYOUT_DIALOGPROGRESS = 25;

  private static final int LAYOUT_DIALOGSDPERMISSION = 26;

  private static final int LAYOUT_DIALOGTEMPERATURELAYOUT = 27;

  private static final int LAYOUT_DIALOGTIPS = 28;

  private static final int LAYOUT_FRAGMENTTITTOKDISPLAY = 29;

  private static final int LAYOUT_ITEMADHOLDER = 30;

  /**
   * The spelling in this name matches the tag string "layout/item_dupliate_file_layout_0", and
   * that tag must stay character-for-character identical to the key in LayoutIdMap or getLayoutId
   * and getDataBinder stop agreeing.
   */
  private static final int LAYOUT_ITEMDUPLIATEFILELAYOUT = 31;

  private static final int LAYOUT_ITEMDUPLICATECONTENT = 32;

  private static final int LAYOUT_ITEMDUPLICATETOPLAYOUT = 33;

  private static final int LAYOUT_ITEMFMFILEPREVIEW = 34;

  private static final int LAYOUT_ITEMFMIMAGEVIDEO = 35;

  private static final int LAYOUT_ITEMFMOTHERFILE = 36;

  private static final int LAYOUT_ITEMSCANRESULT = 37;

  /**
   * The highest case number, 38, is also the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * the map in LayoutIdMap.
   */
  private static final int LAYOUT_VIEWNETWORKSTATELAYOUT = 38;

  static {
    // Each put links one layout id to its case number. Put order does not matter because lookups
    // go by key. The keys are not contiguous, so an id that falls between them, such as
    // 2131558435, misses and reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558431, LAYOUT_ACTIVITYDUPLICATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558432, LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558433, LAYOUT_ACTIVITYFMIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558434, LAYOUT_ACTIVITYFMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558442, LAYOUT_ACTIVITYSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558443, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558444, LAYOUT_ACTIVITYSIMILARPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558445, LAYOUT_ACTIVITYSIMILARPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558448, LAYOUT_ADAPTERRCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558449, LAYOUT_ADAPTERSIMILARPARENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558450, LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558451, LAYOUT_ADAPTERTIKTOKVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558473, LAYOUT_CDIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558498, LAYOUT_DIALOGADLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558499, LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558500, LAYOUT_DIALOGBACKAPPINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558501, LAYOUT_DIALOGBACKINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558502, LAYOUT_DIALOGDELETECONFIRMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558504, LAYOUT_DIALOGLOCATIONPERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558505, LAYOUT_DIALOGLOCATIONPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558506, LAYOUT_DIALOGMIDDLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558507, LAYOUT_DIALOGNOTIFICATIONONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558508, LAYOUT_DIALOGNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558509, LAYOUT_DIALOGOPENPERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558510, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558511, LAYOUT_DIALOGSDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558512, LAYOUT_DIALOGTEMPERATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558513, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558518, LAYOUT_FRAGMENTTITTOKDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558526, LAYOUT_ITEMADHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558530, LAYOUT_ITEMDUPLIATEFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558531, LAYOUT_ITEMDUPLICATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558532, LAYOUT_ITEMDUPLICATETOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558533, LAYOUT_ITEMFMFILEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558534, LAYOUT_ITEMFMIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558535, LAYOUT_ITEMFMOTHERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558537, LAYOUT_ITEMSCANRESULT);
    // These 38 ids are the same ones stored as values in LayoutIdMap. An id added there without a
    // matching put here makes getLayoutId return a real id that getDataBinder then answers with
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558711, LAYOUT_VIEWNETWORKSTATELAYOUT);
  }

  /**
   * Returns a new one-element list on each call. The data binding runtime falls back to the mapper
   * in this list for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These library mappers cover layouts this table lacks. BRVAH's generated mapper is not in the
    // published artifact and has no layouts of its own, so only the adapters' mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is the single-root form. Trace: 2131558510 reads back as 25 (LAYOUT_DIALOGPROGRESS). A
   * root tagged "layout/dialog_progress_0" then yields a DialogProgressBinding, and any other tag
   * throws IllegalArgumentException naming dialog_progress. An unknown id such as 2131558435 reads
   * 0 and returns null without the view being touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known ids, so an unknown id returns null even when the view has no
    // tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known id, a root with no tag is an error rather than a miss. The RuntimeException
      // propagates to the caller instead of returning null, so no fallback mapper gets a chance to
      // handle the view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals on the string literal. A
      // tag that is not a String, or that differs in any character including the trailing _0,
      // falls through to the IllegalArgumentException, whose message embeds the tag's toString.
      switch(localizedLayoutId) {
        // The binding class need not echo the layout name: activity_duplicate_file yields
        // ConfirmSwipeBinding. Only the case number and the tag string tie the layout to that
        // class, so both must change together.
        case  LAYOUT_ACTIVITYDUPLICATEFILE: {
          if("layout/activity_duplicate_file_0".equals(tag)) {
            return new ConfirmSwipeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_duplicate_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE: {
          if("layout/activity_duplicate_preview_file_0".equals(tag)) {
            return new ConfirmSwipeScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_duplicate_preview_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFMIMAGEVIDEO: {
          if("layout/activity_fm_image_video_0".equals(tag)) {
            return new MainTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_fm_image_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFMPREVIEW: {
          if("layout/activity_fm_preview_0".equals(tag)) {
            return new ToggleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_fm_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANRESULT: {
          if("layout/activity_scan_result_0".equals(tag)) {
            return new TitleListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITY: {
          if("layout/activity_security_0".equals(tag)) {
            return new DetailScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMILARPHOTO: {
          if("layout/activity_similar_photo_0".equals(tag)) {
            return new LinearProfileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_similar_photo is invalid. Received: " + tag);
        }
        // Id 2131558445 reads back as 8 and lands here. This case builds
        // ActivitySimilarPhotoDetailBinding only for the tag
        // "layout/activity_similar_photo_detail_0".
        case  LAYOUT_ACTIVITYSIMILARPHOTODETAIL: {
          if("layout/activity_similar_photo_detail_0".equals(tag)) {
            return new ActivitySimilarPhotoDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_similar_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRCONTENT: {
          if("layout/adapter_r_content_0".equals(tag)) {
            return new RecallItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_r_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSIMILARPARENTITEM: {
          if("layout/adapter_similar_parent_item_0".equals(tag)) {
            return new AdapterSimilarParentItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_similar_parent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM: {
          if("layout/adapter_similar_photo_child_item_0".equals(tag)) {
            return new AdapterSimilarPhotoChildItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_similar_photo_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIKTOKVIDEOITEM: {
          if("layout/adapter_tik_tok_video_item_0".equals(tag)) {
            return new CardImageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_tik_tok_video_item is invalid. Received: " + tag);
        }
        // Id 2131558473 reads back as 13. The tag "layout/c_dialog_base_0" must equal the key
        // LayoutIdMap stores for that id, or getLayoutId's answer will fail here.
        case  LAYOUT_CDIALOGBASE: {
          if("layout/c_dialog_base_0".equals(tag)) {
            return new DialogBaseBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for c_dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADLOADING: {
          if("layout/dialog_ad_loading_0".equals(tag)) {
            return new IconBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT: {
          if("layout/dialog_all_file_read_permission_layout_0".equals(tag)) {
            return new TwoTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_all_file_read_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACKAPPINTERCEPT: {
          if("layout/dialog_back_app_intercept_0".equals(tag)) {
            return new LottieCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_back_app_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACKINTERCEPT: {
          if("layout/dialog_back_intercept_0".equals(tag)) {
            return new LottieBannerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_back_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECONFIRMLAYOUT: {
          if("layout/dialog_delete_confirm_layout_0".equals(tag)) {
            return new QuadTextLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_confirm_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONPERM: {
          if("layout/dialog_location_perm_0".equals(tag)) {
            return new FrameContentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_location_perm is invalid. Received: " + tag);
        }
        // Case 20 builds FrameTextBinding2, while case 26 (dialog_sd_permission) builds
        // FrameTextBinding. These are two separate classes, so swapping them when editing either
        // case would bind the wrong layout.
        case  LAYOUT_DIALOGLOCATIONPERMISSIONLAYOUT: {
          if("layout/dialog_location_permission_layout_0".equals(tag)) {
            return new FrameTextBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_location_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMIDDLEAD: {
          if("layout/dialog_middle_ad_0".equals(tag)) {
            return new DialogMiddleAdBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_middle_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONONGOING: {
          if("layout/dialog_notification_ongoing_0".equals(tag)) {
            return new DialogNotificationOngoingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_ongoing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONPERMISSION: {
          if("layout/dialog_notification_permission_0".equals(tag)) {
            return new DialogNotificationPermissionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENPERM: {
          if("layout/dialog_open_perm_0".equals(tag)) {
            return new DialogOpenPermBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_open_perm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSDPERMISSION: {
          if("layout/dialog_sd_permission_0".equals(tag)) {
            return new FrameTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_sd_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPERATURELAYOUT: {
          if("layout/dialog_temperature_layout_0".equals(tag)) {
            return new RadioGroupBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_temperature_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if("layout/dialog_tips_0".equals(tag)) {
            return new TripleTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        // Case 29 returns ListBinding for "layout/fragment_tit_tok_display_0". A tag for any other
        // layout reaching this case still throws, even if that tag is valid elsewhere in the
        // switch.
        case  LAYOUT_FRAGMENTTITTOKDISPLAY: {
          if("layout/fragment_tit_tok_display_0".equals(tag)) {
            return new ListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tit_tok_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADHOLDER: {
          if("layout/item_ad_holder_0".equals(tag)) {
            return new FrameLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_ad_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLIATEFILELAYOUT: {
          if("layout/item_dupliate_file_layout_0".equals(tag)) {
            return new ImageTextGridBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_dupliate_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLICATECONTENT: {
          if("layout/item_duplicate_content_0".equals(tag)) {
            return new ImageStatsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_duplicate_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLICATETOPLAYOUT: {
          if("layout/item_duplicate_top_layout_0".equals(tag)) {
            return new TripleTextLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_duplicate_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMFILEPREVIEW: {
          if("layout/item_fm_file_preview_0".equals(tag)) {
            return new ItemFmFilePreviewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fm_file_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMIMAGEVIDEO: {
          if("layout/item_fm_image_video_0".equals(tag)) {
            return new ItemFmImageVideoBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fm_image_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMOTHERFILE: {
          if("layout/item_fm_other_file_0".equals(tag)) {
            return new ItemFmOtherFileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fm_other_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANRESULT: {
          if("layout/item_scan_result_0".equals(tag)) {
            return new ItemScanResultBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_scan_result is invalid. Received: " + tag);
        }
        // This is the last case, 38. Id 2131558711 reads back as 38, and the tag
        // "layout/view_network_state_layout_0" yields GroupedImageBinding.
        case  LAYOUT_VIEWNETWORKSTATELAYOUT: {
          if("layout/view_network_state_layout_0".equals(tag)) {
            return new GroupedImageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_network_state_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every value from 1 to
    // 38 has a case that either returns or throws.
    return null;
  }

  /**
   * This is the multi-root form. It returns null for a null or empty array and throws
   * RuntimeException when a known id's first view has no tag. Otherwise it returns null, because
   * no case here builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Checking null and length first keeps the view[0] read below from failing on an empty or
    // missing array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are not read.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This reverses getDataBinder's first step. The tag "layout/activity_security_0" gives
   * 2131558443, which INTERNAL_LAYOUT_ID_LOOKUP maps to case 6. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The raw HashMap returns Object, so the value is cast to Integer. A missing key gives null,
    // which the conditional turns into 0 before unboxing.
    Integer tmpVal = (Integer) LayoutIdMap.layoutNameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 3 gives "selectAll". An id never put into brNames, such as 4, gives null, because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) DataBindingBrNames.brNames.get(localId);
    return tmpVal;
  }
}
