/*
 * Binds a six-slot ConstraintLayout to ImageTripleTextBinding's icon and three labels. It uses one
 * mapBindings pass whose array the private constructor distributes. mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final
class ImageStatsBinding
    extends ImageTripleTextBinding
{

    /**
     * Id-to-slot table for slots 1 to 5; the root, slot 0, is located by its tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362263, 1);
        viewIds.put(2131362946, 2);
        viewIds.put(2131362933, 3);
        viewIds.put(2131362951, 4);
        viewIds.put(2131362255, 5);
    }

    public ImageStatsBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // 6 is one past the highest slot, 5; the array is built here so the super call can receive
        // the views.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 6, null, viewIds));
    }

    private ImageStatsBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Slot 5 becomes icon, and slots 3, 2 and 4 become labelFirst, labelSecond and labelThird,
        // in the base's parameter order. Swapping same-typed slots here still compiles but binds
        // the wrong views.
        super(paramDataBindingComponent, paramView, (ImageView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );
        // Views without a field are still cast to check the layout's view types
        ImageView imageView1 = (ImageView) bindings[1];
        // Nonzero until executeBindings runs.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root for later lookup from the view.
        setRootTag(paramView);
        // Sets the flag to 1 and schedules the first bindings pass.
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
