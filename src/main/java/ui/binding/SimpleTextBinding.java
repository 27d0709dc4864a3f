package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding with no rebind cycle. It holds the frame root and a title view.
 */
public final class SimpleTextBinding implements ViewBinding {
   public final FrameLayout rootLayout;
   public final TextView titleText;

   public SimpleTextBinding(FrameLayout rootLayout, TextView titleText) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
   }

   @Override
   public final View getRoot() {
      // The frame passed to the constructor is returned as the root view.
      return this.rootLayout;
   }
}
