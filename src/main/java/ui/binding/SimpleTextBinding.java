/*
 * Plain view binding, without data-binding flags, for a layout whose root is a FrameLayout with
 * one required TextView. inflate builds the tree, looks up the text view by id and returns both
 * wrapped, and getRoot hands back the FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritix.froobly.mad.R;

public final class SimpleTextBinding implements ViewBinding {
   public final FrameLayout rootLayout;
   public final TextView titleText;

   public SimpleTextBinding(FrameLayout rootLayout, TextView titleText) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   public static SimpleTextBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_open_notification, null, false);
      TextView titleText = ViewBindings.findChildViewById(root, R.id.tv_title);
      // Fails here with the view's resource name, instead of leaving a null field to fail later.
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_title)));
      }
      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new SimpleTextBinding((FrameLayout) root, titleText);
   }
}
