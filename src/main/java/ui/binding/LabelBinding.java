/*
 * Abstract holder for a layout whose one mapped view is a TextView, exposed as label; it tracks no
 * observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView label;

    public LabelBinding(Object obj, View root, TextView textView) {
        super(obj, root, 0);
        this.label = textView;
    }
}
