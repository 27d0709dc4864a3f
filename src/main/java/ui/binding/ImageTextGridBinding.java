/*
 * Binds an eight-slot ConstraintLayout to BaseImageTextBinding through a single mapBindings pass.
 * Two image slots and four text slots are passed up, and slot 1 is only type-checked. mDirtyFlags,
 * guarded by the object's lock in the flag methods, records whether a rebind is pending, and
 * executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final
class ImageTextGridBinding
    extends BaseImageTextBinding
{

    /**
     * Maps view ids to slots 1 to 7; the root at slot 0 comes from its layout tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362254, 1);
        viewIds.put(2131362898, 2);
        viewIds.put(2131362255, 3);
        viewIds.put(2131362262, 4);
        viewIds.put(2131362953, 5);
        viewIds.put(2131362913, 6);
        viewIds.put(2131362908, 7);
    }

    public ImageTextGridBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // Eight slots: the root at 0 plus ids for 1 to 7; mapping happens here so the super call
        // can take the views.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 8, null, viewIds));
    }

    private ImageTextGridBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Passed in BaseImageTextBinding's parameter order: images from slots 3 and 4, then text
        // views from slots 2, 7, 6 and 5. A view missing from the layout arrives as null.
        super(paramDataBindingComponent, paramView, (ImageView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[6],
                 (TextView) bindings[5]
        );
        // Views without a field are still cast to check the layout's view types
        ImageView imageView1 = (ImageView) bindings[1];
        // Nonzero marks bindings as pending until executeBindings clears it.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view.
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
            // Any nonzero value, such as 1 after invalidateAll, means pending.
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
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public final
    boolean onFieldChange(int i,Object obj,int j)
    {
        // No field change ever dirties this binding.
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
