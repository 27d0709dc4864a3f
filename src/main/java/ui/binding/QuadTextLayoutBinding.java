/*
 * Binds a five-slot ConstraintLayout to QuadTextBinding's four labels. The public constructor maps
 * the tree once with viewIds, and the private one passes all four text slots up and clears the
 * root tag. mDirtyFlags is read and written under the object's lock by the flag methods to mark
 * pending rebinds.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final
class QuadTextLayoutBinding
    extends QuadTextBinding
{

    /**
     * View id to slot for slots 1 to 4; the root at slot 0 comes from its tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362958, 1);
        viewIds.put(2131362901, 2);
        viewIds.put(2131362890, 3);
        viewIds.put(2131362894, 4);
    }

    public QuadTextLayoutBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // 5 is one past the highest slot, 4.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, null, viewIds));
    }

    private QuadTextLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Slots 3, 4, 2 and 1 become labelFirst through labelFourth; swapping them would still
        // compile but bind the wrong text views.
        super(paramDataBindingComponent, paramView, (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // Nonzero marks bindings as pending.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(paramView);
        // Sets the flag to 1 and schedules the first rebind.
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
            // True for any nonzero flag.
            if (mDirtyFlags != 0L) {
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
        // No observed fields, so no rebind is requested.
        return false;
    }

    @Override
    public final
    boolean setVariable(int i,Object j)
    {
        // Returns true for every variable without storing it.
        return true;
    }
}
