/*
 * Binds a file-preview item rooted at a ConstraintLayout. The constructor maps an 11-slot array,
 * forwards nine of its views to ItemFilePreviewBinding in the order that constructor expects,
 * clears the root's tag and calls invalidateAll. There are no bound variables: setVariable accepts
 * every id, onFieldChange reports no change, and executeBindings only resets the dirty flag. After
 * the first rebind, hasPendingBindings returns false until the next invalidateAll.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemFilePreviewBinding;

public final class ItemFmFilePreviewBinding extends ItemFilePreviewBinding {

    /**
     * Ids for slots 1 to 10; slot 0 is the root and is not listed here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public ItemFmFilePreviewBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private ItemFmFilePreviewBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (View) mapBindings[7], (ConstraintLayout) mapBindings[3], (ImageView) mapBindings[1],
                (ImageView) mapBindings[4], (ImageView) mapBindings[2], (TextView) mapBindings[10], (TextView) mapBindings[9],
                (TextView) mapBindings[6], (TextView) mapBindings[5]);
        // -1 marks everything dirty, though invalidateAll replaces it with 1 straight away.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the pending state.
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
        return true;
    }

    static {
        SparseIntArray newSparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = newSparseArray;
        newSparseArray.put(2131362232, 1);
        VIEWS_WITH_IDS.put(2131362269, 2);
        VIEWS_WITH_IDS.put(2131362037, 3);
        VIEWS_WITH_IDS.put(2131362263, 4);
        VIEWS_WITH_IDS.put(2131362958, 5);
        VIEWS_WITH_IDS.put(2131362953, 6);
        VIEWS_WITH_IDS.put(2131361986, 7);
        VIEWS_WITH_IDS.put(2131362315, 8);
        VIEWS_WITH_IDS.put(2131362946, 9);
        VIEWS_WITH_IDS.put(2131362899, 10);
    }
}
