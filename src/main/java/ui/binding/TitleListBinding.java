/*
 * Binds a five-slot ConstraintLayout to TitleRecyclerBinding's title bar, list and empty text,
 * type-checking slot 3. The public constructor maps the tree once so the private one can pass
 * views to super. mDirtyFlags is updated under the object's lock by invalidateAll and
 * executeBindings and read by hasPendingBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

public final
class TitleListBinding
    extends TitleRecyclerBinding
{

    /**
     * View id to slot for slots 1 to 4; the root, slot 0, is found by its tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362289, 1);
        viewIds.put(2131362690, 2);
        viewIds.put(2131362688, 3);
        viewIds.put(2131362689, 4);
    }

    public TitleListBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // Mapping happens inside this(...) because the super call must come first and needs the
        // views; 5 is one past slot 4.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, null, viewIds));
    }

    private TitleListBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Slot 1 becomes titleLayout, slot 4 itemList and slot 2 emptyText; a view missing from
        // the layout passes null.
        super(paramDataBindingComponent, paramView,(CommonTitleLayout) bindings[1],
                (RecyclerView) bindings[4],
                (TextView) bindings[2]
        );
        // Views without a field are still cast to check the layout's view types
        TextView textView3 = (TextView) bindings[3];
        // Nonzero marks bindings as pending.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view for lookup from the view.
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
            // No variables exist, so only the flag is cleared.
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
            // Any nonzero flag means pending.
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
        // Issued after the lock is released.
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
        // Reports every variable as accepted without storing it.
        return true;
    }
}
