package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Similar-photo group row (adapter_similar_parent_item): group check box, photo count and the
 * nested photo grid. The check box follows the childHasSelect variable.
 */
public abstract class GroupItemBinding extends ViewDataBinding {
    public final ImageView checkbox;
    public final RecyclerView rvChild;
    public final TextView tvCount;
    public boolean checked;

    public GroupItemBinding(Object _bindingComponent, View _root, ImageView checkbox, RecyclerView rvChild, TextView tvCount) {
        super(_bindingComponent, _root, 0);
        this.checkbox = checkbox;
        this.rvChild = rvChild;
        this.tvCount = tvCount;
    }

    public abstract void setChecked(boolean checked);
}
