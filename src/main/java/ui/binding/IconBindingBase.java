/*
 * Base for the icon binding: stores the ImageView handed in by the subclass and passes zero
 * observable local fields to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBindingBase extends ViewDataBinding {
   public final ImageView icon;

   public IconBindingBase(Object bindingComponent, View root, ImageView icon) {
      super(bindingComponent, root, 0);
      this.icon = icon;
   }
}
