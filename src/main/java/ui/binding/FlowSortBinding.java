package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * View binding of activity_flow_sort; the fragments go into R.id.content_container.
 */
public final class FlowSortBinding implements ViewBinding {
   public final LinearLayout root;
   public final FrameLayout topContainer;
   public final CommonTitleLayout titleLayout;
   public final FrameLayout adBannerLayout;
   public final View adLottie;

   private FlowSortBinding(LinearLayout root, FrameLayout topContainer, CommonTitleLayout titleLayout,
                           FrameLayout adBannerLayout, View adLottie) {
      this.root = root;
      this.topContainer = topContainer;
      this.titleLayout = titleLayout;
      this.adBannerLayout = adBannerLayout;
      this.adLottie = adLottie;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static FlowSortBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.activity_flow_sort, null, false));
   }

   public static FlowSortBinding bind(View root) {
      return new FlowSortBinding((LinearLayout) root, root.findViewById(R.id.top_container),
            root.findViewById(R.id.title_layout), root.findViewById(R.id.ad_banner_layout),
            root.findViewById(R.id.ad_lottie));
   }
}
