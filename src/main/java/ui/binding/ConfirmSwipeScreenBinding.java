/*
 * Binds a confirm-swipe screen layout: the constructor maps thirteen slots from the view tree,
 * passes eight of them to ConfirmSwipeBaseBinding and schedules a rebind. It accepts variable id 3
 * but stores nothing, so setting it changes no view and raises no dirty bit. The binding pass only
 * clears the pending flag that invalidateAll set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.ConfirmSwipeButton;

public final class ConfirmSwipeScreenBinding extends ConfirmSwipeBaseBinding {

    public long dirtyFlags = -1;

    public ConfirmSwipeScreenBinding(final View root, final DataBindingComponent component) {
        // viewIds fills slots 1 to 12, and the super call reads fixed indices from the array, so
        // the table and the casts must change together.
        this(component, root, mapBindings(component, root, 13, null, viewIds));
    }

    private ConfirmSwipeScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (FrameLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[3], (ConfirmSwipeButton) bindings[10], (RecyclerView) bindings[9], (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the same full-refresh bit that ConfirmSwipeBinding uses. Any nonzero
                // value makes hasPendingBindings return true until executeBindings runs.
                dirtyFlags = 0x2L;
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
        switch (variableId) {
            // The value is still cast and unboxed even though the result is discarded, so null
            // throws NullPointerException and a non-Boolean value throws ClassCastException.
            case 3 :
                // this layout accepts the variable but binds nothing to it
                ((java.lang.Boolean) variable).booleanValue();
                break;
            default:
                // Other ids return false, which lets the caller tell that this layout does not
                // declare them.
                variableSet = false;
                break;
        }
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
        viewIds.put(R.id.titleText, 1);
        viewIds.put(R.id.linked, 2);
        viewIds.put(R.id.linked_title, 3);
        viewIds.put(R.id.product, 4);
        viewIds.put(R.id.history, 5);
        viewIds.put(R.id.first_safety_title, 6);
        viewIds.put(R.id.firstImage, 7);
        viewIds.put(R.id.headerText, 8);
        viewIds.put(R.id.confirmButton, 9);
        viewIds.put(R.id.actionText, 10);
        viewIds.put(R.id.wrongMedication, 11);
        viewIds.put(R.id.secondImage, 12);
    }
}
