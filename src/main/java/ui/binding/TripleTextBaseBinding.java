package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Tips dialog (dialog_tips): cancel button, tip text and title, in ascending view-id order.
 */
public abstract class TripleTextBaseBinding extends ViewDataBinding {
    public final TextView tvCancel;
    public final TextView tvTips;
    public final TextView tvTitle;

    public TripleTextBaseBinding(Object _bindingComponent, View _root, TextView tvCancel, TextView tvTips, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.tvCancel = tvCancel;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }
}
