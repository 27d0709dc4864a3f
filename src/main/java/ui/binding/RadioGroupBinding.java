/*
 * Binds a layout with no variables. It maps five slots, passes only the root view to
 * ViewOnlyBinding and keeps no view fields. The dirty flag records that a pass is pending after
 * construction, and executeBindings just clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cyritix.froobly.mad.R;

public final class RadioGroupBinding extends ViewOnlyBinding {

    public long dirtyFlags = -1;

    public RadioGroupBinding(final View root, final DataBindingComponent component) {
        // Slot 0 is the root and viewIds fills slots 1 to 4. Apart from clearing slot 0's tag, the
        // constructor uses none of them.
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private RadioGroupBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets the field back to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.product, 1);
        viewIds.put(R.id.linkedOrders, 2);
        viewIds.put(R.id.optionTwo, 3);
        viewIds.put(R.id.optionOne, 4);
    }
}
