package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.ConfirmSwipeButton;

/**
 * Holds the views of the duplicate-file screen (activity_duplicate_file) and its select-all flag.
 * Parameters come in ascending view-id order, as ConfirmSwipeBinding passes them.
 */
public abstract class SwipeBindingBase extends ViewDataBinding {
    public final TextView titleText;
    /** The one-time prompt frame. */
    public final FrameLayout frameLayout;
    /** Closes the prompt. */
    public final ImageView firstImage;
    /** Select-all state icon, bound to {@link #confirmed}. */
    public final ImageView statusImage;
    public final ConfirmSwipeButton confirmButton;
    /** The select-all area. */
    public final ConstraintLayout actionText;
    public final RecyclerView recyclerView;
    /** The back button. */
    public final TextView secondImage;
    public final TextView selectedCountText;
    public final TextView sizeText;
    public boolean confirmed;

    public SwipeBindingBase(Object _bindingComponent, View _root, TextView titleText, FrameLayout frameLayout, ImageView firstImage, ImageView statusImage, ConfirmSwipeButton confirmButton, ConstraintLayout actionText, RecyclerView recyclerView, TextView secondImage, TextView selectedCountText, TextView sizeText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.statusImage = statusImage;
        this.confirmButton = confirmButton;
        this.actionText = actionText;
        this.recyclerView = recyclerView;
        this.secondImage = secondImage;
        this.selectedCountText = selectedCountText;
        this.sizeText = sizeText;
    }

    public abstract void setConfirmed(boolean confirmed);
}
