package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * View binding of activity_device_info; the fragments go into R.id.fragment_container_view.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
   public final LinearLayout root;
   public final FrameLayout topContainer;
   public final CommonTitleLayout titleLayout;
   public final FrameLayout adBannerLayout;
   public final View adDivider;

   private ActivityDeviceInfoBinding(LinearLayout root, FrameLayout topContainer, CommonTitleLayout titleLayout,
                                     FrameLayout adBannerLayout, View adDivider) {
      this.root = root;
      this.topContainer = topContainer;
      this.titleLayout = titleLayout;
      this.adBannerLayout = adBannerLayout;
      this.adDivider = adDivider;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.activity_device_info, null, false));
   }

   public static ActivityDeviceInfoBinding bind(View root) {
      return new ActivityDeviceInfoBinding((LinearLayout) root, root.findViewById(R.id.top_container),
            root.findViewById(R.id.title_layout), root.findViewById(R.id.ad_banner_layout),
            root.findViewById(R.id.ad_divider));
   }
}
