/*
 * Base for the toggle binding: stores ten view references and the active flag. It declares
 * setActive for the subclass to implement and exposes the flag through isActive.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyritix.froobly.mad.function.files.ui.FileViewPager;

public abstract class ToggleBindingBase extends ViewDataBinding {
   public final AppCompatImageView badgeIcon;
   /**
    * Setting this field directly marks no dirty bit, so iconRight is not refreshed; setActive in
    * the subclass does both.
    */
   public boolean active;
   public final LinearLayout bottomPanel;
   public final ImageView iconLeft;
   public final ImageView iconRight;

   public final FrameLayout rootLayout;

   public final TextView subtitleText;

   public final LinearLayout topPanel;

   public final FileViewPager pager;

   /**
    * The subclass's casts follow this parameter order. titleText and footerText are declared at
    * the end of the class, and Java allows these final fields to be assigned here.
    */
   public ToggleBindingBase(Object bindingComponent, View root, FrameLayout rootLayout, ImageView iconLeft, ImageView iconRight, AppCompatImageView badgeIcon, LinearLayout topPanel, LinearLayout bottomPanel, TextView titleText, TextView subtitleText, TextView footerText, FileViewPager pager) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.iconLeft = iconLeft;
      this.iconRight = iconRight;
      this.badgeIcon = badgeIcon;
      this.topPanel = topPanel;
      this.bottomPanel = bottomPanel;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.pager = pager;
   }

   public abstract void setActive(boolean active);

   public boolean isActive() {
      // Returns the last stored value, which may not be drawn yet if the rebind is still pending.
      return active;
   }

   public final TextView footerText;

   public final TextView titleText;
}
