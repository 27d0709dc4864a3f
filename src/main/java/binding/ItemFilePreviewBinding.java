/*
 * Declares the preview-page views that a generated subclass passes in; the constructor stores them
 * unchanged and passes 0 to ViewDataBinding, so the binding tracks no observable fields.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * File-manager preview page (item_fm_file_preview), in ascending view-id order, as
 * ItemFmFilePreviewBinding passes them.
 */
public abstract class ItemFilePreviewBinding extends ViewDataBinding {
    public final View previewCover;
    public final ConstraintLayout infoLayout;
    public final ImageView playButton;
    public final ImageView ivIcon;
    public final ImageView ivPreview;
    public final TextView tvDate;
    public final TextView tvPath;
    public final TextView tvSize;
    public final TextView tvName;

    /**
     * The arguments are positional and several share a type, namely four TextViews and three
     * ImageViews, so a subclass that passes them in another order still compiles but binds the
     * wrong views.
     */
    public ItemFilePreviewBinding(Object _bindingComponent, View _root, View previewCover, ConstraintLayout infoLayout, ImageView playButton, ImageView ivIcon, ImageView ivPreview, TextView tvDate, TextView tvPath, TextView tvSize, TextView tvName) {
        super(_bindingComponent, _root, 0);
        this.previewCover = previewCover;
        this.infoLayout = infoLayout;
        this.playButton = playButton;
        this.ivIcon = ivIcon;
        this.ivPreview = ivPreview;
        this.tvDate = tvDate;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
        this.tvName = tvName;
    }
}
