/*
 * Binds a grouped-image layout with no variables. It maps eight slots from the view tree but hands
 * only the root ConstraintLayout to ConstraintBaseBinding, so the other slots filled through
 * viewIds are not kept in fields. The dirty flag only tracks the one rebind scheduled at
 * construction.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cyritix.froobly.mad.R;

public final class GroupedImageBinding extends ConstraintBaseBinding {

    public long dirtyFlags = -1;

    public GroupedImageBinding(final View root, final DataBindingComponent component) {
        // viewIds fills slots 1 to 7 and slot 0 holds the root, so the array needs eight slots.
        this(component, root, mapBindings(component, root, 8, null, viewIds));
    }

    private GroupedImageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0]);
        // rootLayout is the inherited field set from slot 0 by the super call. Its tag is cleared
        // before the binding is attached to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        viewIds.put(R.id.three, 1);
        viewIds.put(R.id.secondContainer, 2);
        viewIds.put(R.id.firstGroup, 3);
        viewIds.put(R.id.productImage, 4);
        viewIds.put(R.id.assistant, 5);
        viewIds.put(R.id.one, 6);
        viewIds.put(R.id.two, 7);
    }
}
