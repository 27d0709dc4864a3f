/*
 * Gives typed access to the 45 mapped views of a detail screen. The public constructor walks the
 * inflated tree once with mapBindings, guided by viewIds, and hands the array to a private
 * constructor. That constructor passes most slots to BaseDetailBinding, type-checks the rest and
 * keeps the inner frame. With no variables, mDirtyFlags only records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, each under the object's lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

public final
class DetailScreenBinding
    extends BaseDetailBinding
{

    /**
     * Key is a view id that mapBindings matches in the tree; value is that view's slot in the
     * returned array. Slots 0 and 1 are absent here because mapBindings fills them from layout
     * tags instead. Every slot must stay below the array size of 45.
     */
    public static final SparseIntArray viewIds;
    /**
     * Nonzero means a rebind is pending, which is what hasPendingBindings reports.
     */
    public long mDirtyFlags;
    /**
     * Slot 1 of the mapped array, filled from its layout tag rather than from viewIds.
     */
    public final FrameLayout frameContainer;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Example: the view with this id lands in bindings[2], which the private constructor
        // passes to LottieProgressBinding.bind. If the layout lacks that view, the slot stays null
        // and so does that argument.
        sparseIntArray.put(2131362691, 2);
        viewIds.put(2131362782, 3);
        viewIds.put(2131361874, 4);
        viewIds.put(2131361880, 5);
        viewIds.put(2131362289, 6);
        viewIds.put(2131362074, 7);
        viewIds.put(2131362722, 8);
        viewIds.put(2131362313, 9);
        viewIds.put(2131362605, 10);
        viewIds.put(2131362604, 11);
        viewIds.put(2131362303, 12);
        viewIds.put(2131362596, 13);
        viewIds.put(2131362597, 14);
        viewIds.put(2131363010, 15);
        viewIds.put(2131362063, 16);
        viewIds.put(2131362241, 17);
        viewIds.put(2131362024, 18);
        viewIds.put(2131362025, 19);
        viewIds.put(2131362216, 20);
        viewIds.put(2131362026, 21);
        viewIds.put(2131362217, 22);
        viewIds.put(2131362027, 23);
        viewIds.put(2131362218, 24);
        viewIds.put(2131362028, 25);
        viewIds.put(2131362219, 26);
        viewIds.put(2131362029, 27);
        viewIds.put(2131362220, 28);
        viewIds.put(2131362030, 29);
        viewIds.put(2131362221, 30);
        viewIds.put(2131362306, 31);
        viewIds.put(2131362106, 32);
        viewIds.put(2131362103, 33);
        viewIds.put(2131362307, 34);
        viewIds.put(2131362259, 35);
        viewIds.put(2131362903, 36);
        viewIds.put(2131362104, 37);
        viewIds.put(2131362308, 38);
        viewIds.put(2131362260, 39);
        viewIds.put(2131362904, 40);
        viewIds.put(2131362105, 41);
        viewIds.put(2131362140, 42);
        viewIds.put(2131362641, 43);
        viewIds.put(2131363011, 44);
    }

    public DetailScreenBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // The array is built inside the this(...) call because Java requires the constructor call
        // to come first, yet the views must exist before BaseDetailBinding receives them. 45 is
        // one past the highest slot, 44.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 45, null, viewIds));
    }

    private DetailScreenBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Arguments follow BaseDetailBinding's parameter order, not slot order, so swapping two
        // views of the same type would still compile but bind the wrong fields. A view absent from
        // the layout arrives as null, since casting null succeeds.
        super(paramDataBindingComponent, paramView,
                (ConstraintLayout) bindings[4],
                (TextView) bindings[16],
                (LinearLayout) bindings[7],
                (TextView) bindings[33],
                (TextView) bindings[32],
                (AnimConfirmTextView) bindings[42],
                (ImageView) bindings[20],
                (ImageView) bindings[22],
                (ImageView) bindings[24],
                (ImageView) bindings[26],
                (ImageView) bindings[28],
                (ImageView) bindings[30],
                (ImageView) bindings[35],
                (ImageView) bindings[39],
                (CommonTitleLayout) bindings[6],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[34],
                (LinearLayout) bindings[38],
                (LinearLayout) bindings[9],
                (AnimConfirmTextView) bindings[43],
                (bindings[2] != null) ? LottieProgressBinding.bind((View) bindings[2]):null,
                (FrameLayout) bindings[3],
                (TextView) bindings[36],
                (TextView) bindings[40],
                (TextView) bindings[15],
                (TextView) bindings[44]
        );
        // Views without a field are still cast to check the layout's view types
        LottieAnimationView lottieView5 = (LottieAnimationView) bindings[5];
        TextView textView18 = (TextView) bindings[18];
        TextView textView19 = (TextView) bindings[19];
        TextView textView21 = (TextView) bindings[21];
        TextView textView23 = (TextView) bindings[23];
        TextView textView25 = (TextView) bindings[25];
        TextView textView27 = (TextView) bindings[27];
        TextView textView29 = (TextView) bindings[29];
        TextView textView37 = (TextView) bindings[37];
        TextView textView41 = (TextView) bindings[41];
        ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
        LinearLayout linearLayout13 = (LinearLayout) bindings[13];
        TextView textView14 = (TextView) bindings[14];
        TextView textView11 = (TextView) bindings[11];
        TextView textView10 = (TextView) bindings[10];
        NestedScrollView scrollView8 = (NestedScrollView) bindings[8];
        // Any nonzero value marks bindings as pending; invalidateAll below replaces it with 1 and
        // requests the first rebind.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Like the root in slot 0, this frame was located through its layout tag, and both tags
        // are cleared once mapping has used them.
        this.frameContainer = ((FrameLayout) bindings[1]);
        this.frameContainer.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from
        // that view later.
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public final
    void executeBindings()
    {
        synchronized (this)
        {
            // No variables exist, so a rebind pass has nothing to push into the views and only
            // clears the pending mark.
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
            // Any nonzero value counts, including the -1 the constructor sets before invalidateAll
            // runs.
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
        // Issued after the lock is released, so the rebind request does not run while this
        // object's monitor is held.
        requestRebind();
    }

    @Override
    public final
    boolean onFieldChange(int i,Object obj,int j)
    {
        // Returning false tells the library that a reported field change never makes this binding
        // dirty.
        return false;
    }

    @Override
    public final
    boolean setVariable(int i,Object j)
    {
        // Reports every variable id and value as accepted, while storing nothing and leaving
        // mDirtyFlags unchanged.
        return true;
    }
}
