package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a container frame and the action view (a plain View), with no observed fields.
 */
public abstract
class FrameViewBinding
    extends ViewDataBinding
{
    public final FrameLayout container;
    public final View actionButton;

    public FrameViewBinding(Object paramDataBindingComponent, View paramView, FrameLayout container,View actionButton)
    {
        // Zero local fields, so nothing here is observed.
        super(paramDataBindingComponent, paramView, 0);
        this.container = container;
        this.actionButton = actionButton;
    }
}
