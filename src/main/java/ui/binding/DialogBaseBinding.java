/*
 * Binds a dialog base layout with no variables. It maps four slots, passes the content frame,
 * content layout and top view to FrameLinearBaseBinding, and keeps the root frame in its own
 * field. With nothing to evaluate, the binding pass only clears the pending flag set in the
 * constructor.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.cyritix.froobly.mad.R;

public final class DialogBaseBinding extends FrameLinearBaseBinding {

    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    public DialogBaseBinding(final View root, final DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, viewIds));
    }

    private DialogBaseBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 (contentFrame), slot 2 (contentLayout) and slot 1 (top) go to the base in that
        // order.
        super(component, root, (FrameLayout) bindings[3], (LinearLayout) bindings[2], (View) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        // Here the root frame is given a "layout/..." tag string, whereas the other bindings in
        // this package clear the root's tag.
        this.rootFrame.setTag("layout/c_dialog_base_0");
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
        // Every variable id is reported as set, although this layout stores none.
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
        viewIds.put(R.id.top, 1);
        viewIds.put(R.id.contentLayout, 2);
        viewIds.put(R.id.contentFrame, 3);
    }
}
