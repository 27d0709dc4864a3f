/*
 * Serves as the base of a generated similar-photo cell binding: it holds the three image views
 * that the subclass passes in and tracks no observable fields.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Similar-photo cell (adapter_similar_photo_child_item): "best" badge, check icon and the photo.
 */
public abstract class PhotoItemBinding extends ViewDataBinding {
    public final ImageView ivBest;
    public final ImageView ivCheck;
    public final ImageView ivImg;

    /**
     * All three parameters are ImageViews, so only their order decides which field gets which
     * view.
     */
    public PhotoItemBinding(Object _bindingComponent, View _root, ImageView ivBest, ImageView ivCheck, ImageView ivImg) {
        super(_bindingComponent, _root, 0);
        this.ivBest = ivBest;
        this.ivCheck = ivCheck;
        this.ivImg = ivImg;
    }
}
