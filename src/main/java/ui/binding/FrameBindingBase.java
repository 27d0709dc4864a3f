/*
 * Holds one FrameLayout for a data-binding subclass and passes zero observable local fields to
 * ViewDataBinding, so no field listeners are set up.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
   public final FrameLayout rootLayout;

   public FrameBindingBase(Object bindingComponent, View root, FrameLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
