/*
 * Binds a recall list item rooted at a ConstraintLayout with many child views. The constructor
 * maps a 20-slot array using VIEWS_WITH_IDS, picks one ImageView and eight TextViews from it by
 * slot number for RecallBinding, clears the root's tag and calls invalidateAll. With no variables
 * or observed fields, executeBindings only clears the single dirty bit, and setVariable accepts
 * any id.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RecallItemBinding extends RecallBinding {

    /**
     * Ids for slots 1 to 19. A view's slot decides which RecallBinding argument it fills; for
     * example, the id put at slot 19 becomes the ImageView.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public RecallItemBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEWS_WITH_IDS));
    }

    private RecallItemBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // The argument order must match RecallBinding's constructor, and a slot cast to the wrong
        // widget type throws ClassCastException during construction.
        super(bindingComponent, root, (ImageView) mapBindings[19], (TextView) mapBindings[7], (TextView) mapBindings[15],
                (TextView) mapBindings[3], (TextView) mapBindings[11], (TextView) mapBindings[13],
                (TextView) mapBindings[17], (TextView) mapBindings[9], (TextView) mapBindings[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; hasPendingBindings then returns false.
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
        newSparseArray.put(2131361981, 1);
        VIEWS_WITH_IDS.put(2131362921, 2);
        VIEWS_WITH_IDS.put(2131362928, 3);
        VIEWS_WITH_IDS.put(2131362926, 4);
        VIEWS_WITH_IDS.put(2131362958, 5);
        VIEWS_WITH_IDS.put(2131362918, 6);
        VIEWS_WITH_IDS.put(2131362895, 7);
        VIEWS_WITH_IDS.put(2131362925, 8);
        VIEWS_WITH_IDS.put(2131362949, 9);
        VIEWS_WITH_IDS.put(2131362922, 10);
        VIEWS_WITH_IDS.put(2131362938, 11);
        VIEWS_WITH_IDS.put(2131362923, 12);
        VIEWS_WITH_IDS.put(2131362940, 13);
        VIEWS_WITH_IDS.put(2131362919, 14);
        VIEWS_WITH_IDS.put(2131362907, 15);
        VIEWS_WITH_IDS.put(2131362924, 16);
        VIEWS_WITH_IDS.put(2131362945, 17);
        VIEWS_WITH_IDS.put(2131362920, 18);
        VIEWS_WITH_IDS.put(2131362263, 19);
    }
}
