/*
 * Maps a ten-slot layout, rooted at a ConstraintLayout, onto FrameViewBinding's container and
 * action view. The public constructor runs mapBindings with viewIds. The private one passes slots
 * 8 and 6 up, type-checks the rest and clears the root's tag. mDirtyFlags is the only state, read
 * and written under the object's lock by the three flag methods.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final
class FrameContentBinding
    extends FrameViewBinding
{

    /**
     * Key is a view id, value its slot. Slot 0, the root, comes from its layout tag, and the array
     * size of 10 covers the highest slot, 9.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362837, 1);
        viewIds.put(2131362819, 2);
        viewIds.put(2131361943, 3);
        viewIds.put(2131362222, 4);
        viewIds.put(2131361944, 5);
        viewIds.put(2131362297, 6);
        viewIds.put(2131361947, 7);
        viewIds.put(2131362288, 8);
        viewIds.put(2131361863, 9);
    }

    public FrameContentBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // mapBindings runs inside this(...) so its result can feed the super call, which Java
        // requires to come first.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 10, null, viewIds));
    }

    private FrameContentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Slot 8 becomes the container and slot 6 the action view; a view absent from the layout
        // gives null there.
        super(paramDataBindingComponent, paramView, (FrameLayout) bindings[8],
                (View) bindings[6]
        );
        // Views without a field are still cast to check the layout's view types
        TextView textView9 = (TextView) bindings[9];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
        TextView textView5 = (TextView) bindings[5];
        TextView textView7 = (TextView) bindings[7];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        // Nonzero marks bindings as pending until invalidateAll sets 1 and a later executeBindings
        // sets 0.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it from that view.
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public final
    void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so a rebind pass only clears the pending mark.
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
            // True for any nonzero value, e.g. 1 right after invalidateAll.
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
        // Requested only after the lock is released.
        requestRebind();
    }

    @Override
    public final
    boolean onFieldChange(int i,Object obj,int j)
    {
        // A field change never makes this binding dirty.
        return false;
    }

    @Override
    public final
    boolean setVariable(int i,Object j)
    {
        // Reports every variable as accepted while storing none.
        return true;
    }
}
