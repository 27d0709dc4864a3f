/*
 * Abstract data binding that keeps two image views and four text views as public final fields, set
 * once by the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Duplicate-file grid cell (item_dupliate_file_layout), in ascending view-id order.
 */
public abstract class BaseImageTextBinding extends ViewDataBinding {
    public final ImageView ivCheck;
    public final ImageView ivFile;
    public final TextView tvCount;
    public final TextView tvDupSize;
    public final TextView tvFileTime;
    public final TextView tvSize;

    /**
     * Takes the six views in the same order as the fields. The 0 passed up means no observable
     * fields are watched.
     */
    public BaseImageTextBinding(Object _bindingComponent, View _root, ImageView ivCheck, ImageView ivFile, TextView tvCount, TextView tvDupSize, TextView tvFileTime, TextView tvSize) {
        super(_bindingComponent, _root, 0);
        this.ivCheck = ivCheck;
        this.ivFile = ivFile;
        this.tvCount = tvCount;
        this.tvDupSize = tvDupSize;
        this.tvFileTime = tvFileTime;
        this.tvSize = tvSize;
    }
}
