/*
 * Binds a four-slot ConstraintLayout to TripleTextBinding2's three labels. One mapBindings pass in
 * the public constructor feeds the private one, which passes every text slot up and clears the
 * root tag. mDirtyFlags, guarded by the object's lock in the flag methods, marks a pending rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final
class TripleTextLayoutBinding
    extends TripleTextBinding2
{

    /**
     * View id to slot for slots 1 to 3; slot 0, the root, is located by its tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362911, 1);
        viewIds.put(2131362953, 2);
        viewIds.put(2131362891, 3);
    }

    public TripleTextLayoutBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // 4 is one past the highest slot, 3; mapping happens here so super can receive the views.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, null, viewIds));
    }

    private TripleTextLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Slots 3, 1 and 2 become labelFirst, labelSecond and labelThird, in the base's parameter
        // order.
        super(paramDataBindingComponent, paramView, (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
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
            if (mDirtyFlags != 0L) {
                // Any nonzero flag means pending.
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
        // Field changes never dirty this binding.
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
