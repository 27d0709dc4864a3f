/*
 * Binds a small layout whose root is a FrameLayout with one ImageView. mapBindings fills a 2-slot
 * array: slot 0 is the root, and slot 1 is the view whose id VIEWS_WITH_IDS lists. The binding has
 * no variables or expressions, so executeBindings only clears the dirty flag that invalidateAll
 * sets and that hasPendingBindings reports.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DialogMiddleAdBinding extends SingleViewBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    /**
     * The root view from slot 0, kept so callers can reach it directly.
     */
    public final FrameLayout rootLayout;

    public DialogMiddleAdBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private DialogMiddleAdBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(root, (ImageView) mapBindings[1], bindingComponent);
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) mapBindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int id) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    // View ids mapped to their binding indexes
    static {
        SparseIntArray newSparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = newSparseArray;
        newSparseArray.put(2131362284, 1);
    }
}
