/*
 * Abstract holder for a layout with a start icon, an end icon and two texts. Subclasses pass the
 * already-mapped views in that order, and the 0 given to ViewDataBinding means no observable
 * fields are tracked.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView endIcon;
    public final TextView detailText;

    public final ImageView startIcon;
    public final TextView titleText;

    public ImageTextBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.startIcon = imageView;
        this.endIcon = imageView2;
        this.titleText = textView;
        this.detailText = textView2;
    }
}
