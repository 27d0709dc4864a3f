/*
 * Abstract base for the similar-photo detail screen: it keeps the mapped views and the selected
 * flag, and inflate builds a binding for the activity_similar_photo_detail layout. The shown
 * subclass implements setSelected to store the flag and schedule the badge drawable update.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyritix.froobly.mad.R;

public abstract class SimilarPhotoDetailBinding extends ViewDataBinding {

    public static final int NONE = 0;
    public final TextView footerText;
    public final ImageView startIcon;
    public final ImageView ivImg;
    public final ImageView badgeIcon;
    public final FrameLayout container;
    public final TextView titleText;
    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final TextView subtitleText;
    /**
     * Written by the subclass's setSelected and read by isSelected and executeBindings.
     */
    public boolean selected;

    public SimilarPhotoDetailBinding(Object obj, View view, FrameLayout frameLayout, ImageView startIcon, ImageView ivImg, ImageView badgeIcon, LinearLayout topRow, LinearLayout bottomRow, TextView titleText, TextView subtitleText, TextView footerText) {
        super(obj, view, 0);
        this.container = frameLayout;
        this.startIcon = startIcon;
        this.ivImg = ivImg;
        this.badgeIcon = badgeIcon;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setSelected(boolean z);

    public boolean isSelected() {
        return selected;
    }

    public static SimilarPhotoDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component. The
        // caller must add the root view itself, and the concrete binding class comes from the data
        // binding mapper for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_similar_photo_detail, null, false, DataBindingUtil.getDefaultComponent());
    }
}
