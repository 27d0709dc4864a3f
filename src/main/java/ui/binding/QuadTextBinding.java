/*
 * Holds four TextView references supplied by a subclass from its mapped views.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract
class QuadTextBinding
    extends ViewDataBinding
{
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;

    public QuadTextBinding(Object paramDataBindingComponent, View paramView, TextView labelFirst,TextView labelSecond, TextView labelThird,TextView labelFourth)
    {
        // The 0 means ViewDataBinding tracks no local observable fields.
        super(paramDataBindingComponent, paramView, 0);
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
    }
}
