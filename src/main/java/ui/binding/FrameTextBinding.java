/*
 * Binds a frame layout holding text views, with no variables. It maps six slots, passes two text
 * views to TextBaseBinding and keeps the root frame itself. The flag only records that one pass is
 * pending after construction, and executeBindings clears it without writing to any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cyritix.froobly.mad.R;

public final class FrameTextBinding extends TextBaseBinding {

    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    public FrameTextBinding(final View root, final DataBindingComponent component) {
        // Slot 0 is the root frame and viewIds fills slots 1 to 5, but only slots 0, 3 and 4 are
        // read below.
        this(component, root, mapBindings(component, root, 6, null, viewIds));
    }

    private FrameTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 4, mapped from infoText, is passed first, and slot 3, mapped from statusLabel, is
        // passed second.
        super(component, root, (TextView) bindings[4], (TextView) bindings[3], 0);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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
        // Returns true for any id, although nothing is stored.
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
        viewIds.put(R.id.textView, 1);
        viewIds.put(R.id.product, 2);
        viewIds.put(R.id.statusLabel, 3);
        viewIds.put(R.id.infoText, 4);
        viewIds.put(R.id.iconImage, 5);
    }
}
