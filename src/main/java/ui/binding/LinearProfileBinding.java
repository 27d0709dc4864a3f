/*
 * Binds an eight-slot LinearLayout to ProfileBinding's icon, list, confirm text and four text
 * views. Every slot from 1 to 7 is handed up, so none is merely type-checked. One mapBindings pass
 * in the public constructor feeds the private one. mDirtyFlags records pending rebinds under the
 * object's lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;

public final
class LinearProfileBinding
    extends ProfileBinding
{

    /**
     * View id to slot for slots 1 to 7; slot 0, the root, is found through its layout tag.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362252, 1);
        viewIds.put(2131362958, 2);
        viewIds.put(2131362960, 3);
        viewIds.put(2131362911, 4);
        viewIds.put(2131362929, 5);
        viewIds.put(2131362682, 6);
        viewIds.put(2131362892, 7);
    }

    public LinearProfileBinding(View paramView, DataBindingComponent paramDataBindingComponent)
    {
        // Mapping runs inside this(...) because the super call must come first and already needs
        // the views; 8 is one past slot 7.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 8, null, viewIds));
    }

    private LinearProfileBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
    {
        // Slot 1 goes to icon, 6 to itemList, 7 to confirmText, 4 and 5 to titleText and
        // subtitleText, and 2 and 3 to detailFirst and detailSecond. Reordering same-typed slots
        // would compile silently.
        super(paramDataBindingComponent, paramView, (AppCompatImageView) bindings[1],
                (RecyclerView) bindings[6],
                (AnimConfirmTextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        // Nonzero marks bindings as pending.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view.
        setRootTag(paramView);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final
    void executeBindings()
    {
        synchronized (this)
        {
            // No variables, so only the pending mark is cleared.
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
            // Any nonzero value means pending.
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
        // Field changes never dirty this binding.
        return false;
    }

    @Override
    public final
    boolean setVariable(int i,Object j)
    {
        // Accepts every variable without keeping it.
        return true;
    }
}
