/*
 * Abstract holder for a layout with a title TextView and a detail TextView; both constructors
 * store them the same way and register no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {
    public final TextView detailText;
    public final TextView titleText;

    public TextBaseBinding(Object obj, View root, TextView textView, TextView textView2) {
        super(obj, root, 0);
        this.titleText = textView;
        this.detailText = textView2;
    }

    public TextBaseBinding(Object obj, View root, TextView textView, TextView textView2, int i) {
        super(obj, root, 0);
        this.titleText = textView;
        this.detailText = textView2;
    }
}
