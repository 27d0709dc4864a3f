/*
 * Binds a confirm-swipe layout whose one variable, a confirmed flag, picks the drawable shown in
 * the status image. setVariable or setConfirmed stores the value, raises dirty bit 0x1 under the
 * lock and schedules a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later
 * takes a snapshot of the bits and, when either bit is set, loads one of two drawables and applies
 * it. The other views are only looked up and passed to the base class.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.ConfirmSwipeButton;

public final class ConfirmSwipeBinding extends SwipeBindingBase {

    public long dirtyFlags = -1;

    public ConfirmSwipeBinding(final View root, final DataBindingComponent component) {
        // The array has 15 slots. Ids in viewIds land at their mapped index, and the constructor
        // below casts fixed indices, so the table and the casts must stay aligned.
        this(component, root, mapBindings(component, root, 15, null, viewIds));
    }

    private ConfirmSwipeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[7], (FrameLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[1], (ConfirmSwipeButton) bindings[12], (ConstraintLayout) bindings[6], (RecyclerView) bindings[10], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[5]);
        // Resets the tag of the status image, the one view that executeBindings writes to.
        this.statusImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It is kept apart from 0x1 so that a setConfirmed
                // call and an invalidateAll call can both be pending, and the 0x3 mask in
                // executeBindings matches either one.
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
            case 3 :
                // The Boolean is unboxed into setConfirmed, so a null value throws
                // NullPointerException here.
                setConfirmed((java.lang.Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setConfirmed(boolean Confirmed) {
        this.confirmed = Confirmed;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 3 matches the case in setVariable, so observers of that property are told of the
        // change before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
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
        boolean Confirmed = this.confirmed;
        Drawable ImageSrcConfirm = null;

        // Example: right after construction the flags are 0x2, and a setConfirmed call before the
        // next frame makes them 0x3. Either value passes this mask, so the drawable is always
        // chosen from the current confirmed value.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(Confirmed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // pick the drawable for the current confirmed state
            ImageSrcConfirm = Confirmed?AppCompatResources.getDrawable(this.statusImage.getContext(), 2131231290):AppCompatResources.getDrawable(this.statusImage.getContext(), 2131231292);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusImage, ImageSrcConfirm);
        }
    }

    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.titleText, 2);
        viewIds.put(R.id.linked, 3);
        viewIds.put(R.id.linked_title, 4);
        viewIds.put(R.id.product, 5);
        viewIds.put(R.id.offer_type, 6);
        viewIds.put(R.id.offer_status, 7);
        viewIds.put(R.id.expiration_date, 8);
        viewIds.put(R.id.groupedMedicationsRecyclerView, 9);
        viewIds.put(R.id.confirmButton, 10);
        viewIds.put(R.id.bottomGuideline, 11);
        viewIds.put(R.id.actionText, 12);
        viewIds.put(R.id.wrongMedication, 13);
        viewIds.put(R.id.secondImage, 14);
    }
}
