/*
 * Data binding for a row with a count label, a check-box image and a nested RecyclerView, which
 * maps one boolean variable to the check-box icon. setChecked stores the value, sets dirty bit 1
 * and requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * swaps the drawable.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;

import binding.GroupItemBinding;

/**
 * Binding for adapter_similar_parent_item. The check box shows whether any photo of the group is
 * selected (variable childHasSelect).
 */
public final class AdapterSimilarParentItemBinding extends GroupItemBinding {

    /**
     * Maps view id to slot index. mapBindings stores each view it finds at that index.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public AdapterSimilarParentItemBinding(View root, DataBindingComponent bindingComponent) {
        // 4 slots: the root at 0 and the ids mapped to 1–3.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private AdapterSimilarParentItemBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // Slots 2, 3 and 1 are checkbox, rv_child and tv_count.
        super(bindingComponent, root, (ImageView) mapBindings[2], (RecyclerView) mapBindings[3], (TextView) mapBindings[1]);
        // All bits stay set until invalidateAll narrows them to bit 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // ORed, so a pending full rebind is kept.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot, then clear under the lock. A setChecked arriving during binding sets a
            // fresh bit and schedules another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1: checked changed, bit 2: full rebind. Either sets the icon.
        if ((flags & 3L) != 0L) {
            // For example, checked true picks ic_check_on and false picks ic_check_off.
            Drawable drawable = AppCompatResources.getDrawable(this.checkbox.getContext(), this.checked ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            ImageViewBindingAdapter.setImageDrawable(this.checkbox, drawable);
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
            // Assigned rather than ORed, because bit 2 alone redraws the icon and a pending bit 1
            // adds nothing.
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
        // Any other id returns false, telling the caller the variable was not taken.
        if (1 == variableId) {
            // Unboxes the value; a null Boolean throws NullPointerException.
            setChecked((Boolean) obj);
            return true;
        }
        return false;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_count, 1);
        VIEWS_WITH_IDS.put(R.id.checkbox, 2);
        VIEWS_WITH_IDS.put(R.id.rv_child, 3);
    }
}
