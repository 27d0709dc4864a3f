/*
 * Binds a LinearLayout with two TextViews and gives each of them a touch listener. The constructor
 * maps six slots and passes slot 2 as titleText and slot 1 as detailText to TextBaseBinding. It
 * then calls invalidateAll, which sets bit 1 and requests a rebind. executeBindings clears the
 * bits and, when bit 1 was set, installs a new PressDimTouchListener on both text views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DialogNotificationOngoingBinding extends TextBaseBinding {
    /**
     * Ids for slots 3 to 5; slots 0 to 2 come from binding tags, which the constructor then clears
     * with setTag(null).
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public DialogNotificationOngoingBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private DialogNotificationOngoingBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (TextView) mapBindings[2], (TextView) mapBindings[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Touch listeners are attached on a full rebind only
        if ((flags & 1L) != 0L) {
            View titleView = this.titleText;
            // Throws if the mapped view is null, before any listener is attached.
            Intrinsics.checkNotNullParameter(titleView, "view");
            // Each view gets its own listener instance, so the two views share no listener object.
            titleView.setOnTouchListener(new PressDimTouchListener(1));
            View detailView = this.detailText;
            Intrinsics.checkNotNullParameter(detailView, "view");
            detailView.setOnTouchListener(new PressDimTouchListener(1));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
        // Any variable id is accepted and ignored.
        return true;
    }

    static {
        SparseIntArray newSparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = newSparseArray;
        newSparseArray.put(2131362630, 3);
        VIEWS_WITH_IDS.put(2131362958, 4);
        VIEWS_WITH_IDS.put(2131362895, 5);
    }
}
