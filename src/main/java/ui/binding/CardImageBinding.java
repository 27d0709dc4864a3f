/*
 * Binds a card layout that declares no variables: the constructor maps views into an array, passes
 * two image views and a card view to CardBaseBinding, then schedules one rebind. The dirty flag
 * only records that a pass is pending, and the binding pass clears it without writing to any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cyritix.froobly.mad.R;

public final class CardImageBinding extends CardBaseBinding {

    public long dirtyFlags = -1;

    public CardImageBinding(final View root, final DataBindingComponent component) {
        // mapBindings walks root's view tree into a four-slot array. Slot 0 is the root, and
        // viewIds places each mapped id in slots 1 to 3, so the indices cast below must match that
        // table.
        this(component, root, mapBindings(component, root, 4, null, viewIds));
    }

    private CardImageBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots go to the base in the order 3, 2, 1: second_safety_image, first_safety_image, then
        // safety_enhancement_image cast as a CardView.
        super(component, root, (ImageView) bindings[3], (ImageView) bindings[2], (CardView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // The flags are copied and reset under the lock, so hasPendingBindings turns false once a
        // pass has run.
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
        viewIds.put(R.id.safety_enhancement_image, 1);
        viewIds.put(R.id.first_safety_image, 2);
        viewIds.put(R.id.second_safety_image, 3);
    }
}
