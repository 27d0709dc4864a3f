/*
 * Base binding with no view fields; the 0 means ViewDataBinding tracks no observable fields.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract
class ViewOnlyBinding
    extends ViewDataBinding
{
    public ViewOnlyBinding(Object paramDataBindingComponent, View paramView)
    {
        super(paramDataBindingComponent, paramView, 0);
    }
}
