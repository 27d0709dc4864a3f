/*
 * Base for the main tabs binding: holds twelve view references passed in by the subclass
 * constructor, plus the mutable active flag. It declares setActive so callers can change the flag
 * through the subclass, which schedules the rebind.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBindingBase extends ViewDataBinding {
   public final AnimConfirmTextView animatedTitle;
   /**
    * Written by setActive in the subclass; assigning it directly leaves no dirty bit, so the play
    * button's drawable is not refreshed.
    */
   public boolean active;
   public final FrameLayout container;
   /** Tip bar shown when the list is empty. */
   public final ConstraintLayout constraintLlTip;
   public final LinearLayout footerLayout;
   public final LinearLayout headerLayout;
   public final ImageView iconLeft;
   public final RecyclerView listView;
   public final ImageView playButton;
   public final TabLayout tabLayout;
   public final TextView titleText;

   public final TextView statusText;

   public final TextView subtitleText;

   /**
    * Parameter order differs from field declaration order, and the subclass's casts must follow
    * this parameter list.
    */
   public MainTabsBindingBase(Object bindingComponent, View root, LinearLayout headerLayout, FrameLayout container, ConstraintLayout constraintLlTip, ImageView iconLeft, ImageView playButton, LinearLayout footerLayout, RecyclerView listView, TabLayout tabLayout, TextView titleText, AnimConfirmTextView animatedTitle, TextView subtitleText, TextView statusText) {
      super(bindingComponent, root, 0);
      this.headerLayout = headerLayout;
      this.container = container;
      this.constraintLlTip = constraintLlTip;
      this.iconLeft = iconLeft;
      this.playButton = playButton;
      this.footerLayout = footerLayout;
      this.listView = listView;
      this.tabLayout = tabLayout;
      this.titleText = titleText;
      this.animatedTitle = animatedTitle;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
   }

   /**
    * MainTabsBinding implements this by storing the value, marking bit 0 dirty and requesting a
    * rebind.
    */
   public abstract void setActive(boolean active);
}
