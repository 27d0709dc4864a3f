/*
 * Binds a layout whose only mapped view is its root FrameLayout. mapBindings returns just the
 * root, which goes to FrameBindingBase, and mDirtyFlags tracks pending rebinds under the object's
 * lock.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final
class FrameLayoutBinding
    extends FrameBindingBase
{
    public long mDirtyFlags;

    public FrameLayoutBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // With a slot count of 1 and null viewIds, the only slot filled is bindings[0], the root.
        super(paramDataBindingComponent, paramView, (FrameLayout)ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, null, null)[0]);
        mDirtyFlags = -1L;
        // Clears the root tag once mapping has used it.
        rootLayout.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public final
    void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final
    boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L) {
                // Any nonzero flag, including 1 from invalidateAll, means a rebind is pending.
                return true;
            }
            return false;
        }
    }

    @Override
    public final
    void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final
    boolean onFieldChange(int i,Object obj,int j)
    {
        // Field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final
    boolean setVariable(int i,Object j)
    {
        // Accepts every variable without storing it.
        return true;
    }
}
