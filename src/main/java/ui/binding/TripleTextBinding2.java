/*
 * Holds three TextView references that a subclass supplies from its mapped views.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract
class TripleTextBinding2
    extends ViewDataBinding
{
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;

    public TripleTextBinding2(Object paramDataBindingComponent, View paramView,TextView labelFirst, TextView labelSecond, TextView labelThird)
    {
        // The 0 tells ViewDataBinding that no local observable fields are tracked.
        super(paramDataBindingComponent, paramView, 0);
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }
}
