/*
 * Holds an icon and three labels that a subclass constructor supplies from its mapped views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract
class ImageTripleTextBinding
    extends ViewDataBinding
{
    public final ImageView icon;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;

    public ImageTripleTextBinding(Object paramDataBindingComponent, View paramView,ImageView icon, TextView labelFirst,TextView labelSecond, TextView labelThird)
    {
        // The 0 tells ViewDataBinding that no local observable fields are tracked.
        super(paramDataBindingComponent, paramView, 0);
        // Each field may be null if the subclass's layout lacks that view.
        this.icon = icon;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }
}
