/*
 * Plain view binding that pairs the root ConstraintLayout with its CommonTitleLayout. It has no
 * inflate or bind, so whoever builds it must pass both views.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * View binding of activity_clean; CleanActivity looks the views up itself.
 */
public final class CleanActivityBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final CommonTitleLayout commonTitle;

   public CleanActivityBinding(ConstraintLayout root, CommonTitleLayout commonTitle) {
      this.root = root;
      this.commonTitle = commonTitle;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
