/*
 * Abstract data binding that stores two image views and two text views as public final fields, set
 * only by the constructor. The 0 passed up means no observable fields are watched.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * File-manager list row (item_fm_other_file), in ascending view-id order.
 */
public abstract class ItemFileBinding extends ViewDataBinding {
    public final ImageView ivCheck;
    public final ImageView ivIcon;
    public final TextView tvInfo;
    public final TextView tvName;

    public ItemFileBinding(Object _bindingComponent, View _root, ImageView ivCheck, ImageView ivIcon, TextView tvInfo, TextView tvName) {
        super(_bindingComponent, _root, 0);
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }
}
