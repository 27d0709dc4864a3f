/*
 * Binds an eight-slot layout whose root FrameLayout is the one view kept. ViewOnlyBinding takes no
 * views, so the constructor calls super first and runs mapBindings afterwards. It then casts slots
 * 1 to 7 to check their types and stores slot 0 as container. mDirtyFlags tracks pending rebinds,
 * and executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final
class FrameTextBinding2
    extends ViewOnlyBinding
{

    /**
     * View id to slot for slots 1 to 7; slot 0 is absent because mapBindings finds the root by its
     * tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362630, 1);
        viewIds.put(2131362958, 2);
        viewIds.put(2131362895, 3);
        viewIds.put(2131362947, 4);
        viewIds.put(2131362948, 5);
        viewIds.put(2131362896, 6);
        viewIds.put(2131362884, 7);
    }

    /**
     * Slot 0 of the mapped array, the layout's root.
     */
    public final FrameLayout container;

    public FrameTextBinding2(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        super(paramDataBindingComponent, paramView);
        // Set before mapping; any nonzero value means a rebind is pending.
        mDirtyFlags = -1L;

        // 8 slots: the root at 0 plus the seven ids in viewIds, numbered 1 to 7.
        Object[] bindings = mapBindings(paramDataBindingComponent, paramView, 8, null, viewIds);
        // Views without a field are still cast to check the layout's view types
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        TextView textView7 = (TextView) bindings[7];
        TextView textView3 = (TextView) bindings[3];
        TextView textView6 = (TextView) bindings[6];
        TextView textView4 = (TextView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        container = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it.
        container.setTag(null);
        // Stores this binding on the root so the library can find it from the view.
        setRootTag(paramView);
        // Replaces the -1 with 1 and schedules the first executeBindings pass.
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
                // True for any nonzero flag.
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
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    public final
    boolean setVariable(int i,Object j)
    {
        // Returns true for every id without keeping the value.
        return true;
    }
}
