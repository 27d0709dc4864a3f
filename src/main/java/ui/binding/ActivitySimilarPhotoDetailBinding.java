/*
 * Binds the similar-photo detail layout. The constructor maps the layout's views into a 13-slot
 * array, hands them to SimilarPhotoDetailBinding and schedules a first rebind. setSelected stores
 * the flag, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the dirty bits under the lock and, if either bit is set, loads
 * one of two drawables into badgeIcon according to selected. setVariable is the generic entry
 * point and forwards variable id 2 to setSelected.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public final class ActivitySimilarPhotoDetailBinding extends SimilarPhotoDetailBinding {

    /**
     * Maps layout view ids to their slot in the mapBindings array; slots not listed here, such as
     * 0 and 1, are filled from the layout's binding tags instead.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Pending-change bits, guarded by synchronized(this): bit 1 means selected changed, bit 2
     * means a full invalidation, and zero means nothing is pending.
     */
    public long dirtyFlags;

    public ActivitySimilarPhotoDetailBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
    }

    private ActivitySimilarPhotoDetailBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (FrameLayout) mapBindings[2], (ImageView) mapBindings[4], (ImageView) mapBindings[9],
                (ImageView) mapBindings[1], (LinearLayout) mapBindings[6], (LinearLayout) mapBindings[12],
                (TextView) mapBindings[8], (TextView) mapBindings[11], (TextView) mapBindings[5]);
        // The -1 does not last, because invalidateAll below replaces it with 2.
        this.dirtyFlags = -1L;
        this.badgeIcon.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSelected(boolean z) {
        this.selected = z;
        // The selected write happens before the lock; only the dirty bits are guarded.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        Drawable drawable;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z = this.selected;
        // Mask 3 covers both bits, so either a selection change (1) or a full invalidation (2)
        // reloads the badge; right after construction the flags are 2, and 2 & 3 = 2, so the badge
        // is set from the current selected value.
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                j |= z ? 8L : 4L;
            }
            // Badge drawable depends on the selection state
            if (z) {
                drawable = AppCompatResources.getDrawable(this.badgeIcon.getContext(), 2131231912);
            } else {
                drawable = AppCompatResources.getDrawable(this.badgeIcon.getContext(), 2131231911);
            }
        } else {
            drawable = null;
        }
        if ((j & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, drawable);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int id) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean z;
        if (2 == variableId) {
            // obj must be a Boolean; a null is unboxed here and throws NullPointerException.
            setSelected((Boolean) obj);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    static {
        SparseIntArray newSparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = newSparseArray;
        newSparseArray.put(2131362168, 2);
        VIEWS_WITH_IDS.put(2131362289, 3);
        VIEWS_WITH_IDS.put(2131362252, 4);
        VIEWS_WITH_IDS.put(2131362958, 5);
        VIEWS_WITH_IDS.put(2131362304, 6);
        VIEWS_WITH_IDS.put(2131362278, 7);
        VIEWS_WITH_IDS.put(2131362726, 8);
        VIEWS_WITH_IDS.put(2131362264, 9);
        VIEWS_WITH_IDS.put(2131362288, 10);
        VIEWS_WITH_IDS.put(2131362917, 11);
        VIEWS_WITH_IDS.put(2131362316, 12);
    }
}
