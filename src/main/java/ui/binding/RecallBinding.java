/*
 * Holds the nine views of a recall content row as final fields, which a subclass constructor sets
 * once. The class has no bound variables.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Recall content row of the debug list (adapter_r_content), in ascending view-id order.
 */
public abstract class RecallBinding extends ViewDataBinding {
    /**
     * The parameters arrive in the same order as these fields, so a caller must pass them in
     * view-id order.
     */
    public final ImageView ivIcon;
    public final TextView tvContent;
    public final TextView tvContentId;
    public final TextView tvDialogTemplate;
    public final TextView tvInfo;
    public final TextView tvNegative;
    public final TextView tvNotificationTemplate;
    public final TextView tvPositive;
    public final TextView tvTitle;

    public RecallBinding(Object _bindingComponent, View _root, ImageView ivIcon, TextView tvContent, TextView tvContentId, TextView tvDialogTemplate, TextView tvInfo, TextView tvNegative, TextView tvNotificationTemplate, TextView tvPositive, TextView tvTitle) {
        // Zero observable local fields; nothing here triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvContentId = tvContentId;
        this.tvDialogTemplate = tvDialogTemplate;
        this.tvInfo = tvInfo;
        this.tvNegative = tvNegative;
        this.tvNotificationTemplate = tvNotificationTemplate;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }
}
