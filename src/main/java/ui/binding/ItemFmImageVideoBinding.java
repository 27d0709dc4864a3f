/*
 * Binds an image/video list item rooted at a LinearLayout. mapBindings fills six slots. Slots 1 to
 * 5 are listed in VIEWS_WITH_IDS and handed to ItemVideoBinding in the order 3, 1, 2, 4, 5, while
 * slot 0 is the root, whose tag is cleared. No values are bound, so invalidateAll sets flag 1 and
 * executeBindings just clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemFmImageVideoBinding extends ItemVideoBinding {

    /**
     * Maps each view id to its slot, and the slot number decides which constructor argument the
     * view becomes.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public ItemFmImageVideoBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private ItemFmImageVideoBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (ImageView) mapBindings[3], (ImageView) mapBindings[1], (View) mapBindings[2],
                (ImageView) mapBindings[4], (TextView) mapBindings[5]);
        this.dirtyFlags = -1L;
        ((LinearLayout) mapBindings[0]).setTag(null);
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
        // Every id is accepted and ignored, so this call never reports an unknown variable.
        return true;
    }

    static {
        SparseIntArray newSparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = newSparseArray;
        newSparseArray.put(2131362257, 1);
        VIEWS_WITH_IDS.put(2131362273, 2);
        VIEWS_WITH_IDS.put(2131362255, 3);
        VIEWS_WITH_IDS.put(2131362277, 4);
        VIEWS_WITH_IDS.put(2131362958, 5);
    }
}
