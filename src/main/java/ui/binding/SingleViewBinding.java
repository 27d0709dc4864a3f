/*
 * Holds one content view; its constructor takes the root view, the content view, then the
 * component.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract
class SingleViewBinding
    extends ViewDataBinding
{
    public final View contentView;

    public SingleViewBinding(View paramView, View contentView, Object paramDataBindingComponent)
    {
        super(paramDataBindingComponent, paramView, 0);
        this.contentView = contentView;
    }
}
