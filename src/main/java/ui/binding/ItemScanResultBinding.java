/*
 * Binds the item_scan_result layout into the SecurityItemBinding views, with no variables or
 * expressions. The public constructor has ViewDataBinding.mapBindings fill a three-slot array
 * through VIEWS_WITH_IDS, and the private constructor casts the slots onto the superclass fields.
 * dirtyFlags holds the pending state. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyritix.froobly.mad.R;

import binding.SecurityItemBinding;

/**
 * Binding for item_scan_result. Variable-free: SecurityItemAdapter sets the views.
 */
public final class ItemScanResultBinding extends SecurityItemBinding {

    /**
     * Filled once by the static block, before any constructor can hand it to mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public ItemScanResultBinding(View root, DataBindingComponent bindingComponent) {
        // 3 slots: the root at 0 and the ids mapped to 1–2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ItemScanResultBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // Slot 1 holds the icon and slot 2 the title, matching the casts. A layout whose ids carry
        // other view types would throw ClassCastException here.
        super(bindingComponent, root, (ImageView) mapBindings[1], (TextView) mapBindings[2]);
        // -1 only lasts until invalidateAll below sets the flag to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a rebind only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings resets the flag to 0.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings; the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int id) {
        // Nothing observable is bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any id, and the value is discarded.
        return true;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_icon, 1);
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
    }
}
