/*
 * Base for the two-text binding: keeps the title and subtitle views passed by the subclass and
 * passes zero observable local fields to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBindingBase extends ViewDataBinding {
   public final TextView subtitleText;
   public final TextView titleText;

   public TwoTextBindingBase(Object bindingComponent, View root, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
