/*
 * Holds the five views of a media grid cell as final fields, which a subclass constructor sets
 * once. The class declares no bound variables.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * File-manager media grid cell (item_fm_image_video), in ascending view-id order.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
    public final ImageView ivCheck;
    public final ImageView ivCover;
    public final View viewMask;
    public final ImageView ivPlay;
    public final TextView tvName;

    public ItemVideoBinding(Object _bindingComponent, View _root, ImageView ivCheck, ImageView ivCover, View viewMask, ImageView ivPlay, TextView tvName) {
        // The 0 tells ViewDataBinding there are no observable local fields to track.
        super(_bindingComponent, _root, 0);
        this.ivCheck = ivCheck;
        this.ivCover = ivCover;
        this.viewMask = viewMask;
        this.ivPlay = ivPlay;
        this.tvName = tvName;
    }
}
