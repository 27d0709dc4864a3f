/*
 * Abstract holder for the views shared by confirm-swipe layouts. A subclass locates the views and
 * hands them to this constructor, which stores each one in a public final field for callers to
 * read.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.ConfirmSwipeButton;

public abstract class ConfirmSwipeBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConfirmSwipeButton confirmButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public ConfirmSwipeBaseBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ImageView firstImage, ImageView secondImage, ConfirmSwipeButton confirmButton, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView actionText) {
        // The trailing 0 tells ViewDataBinding that this layout observes no fields, so subclasses
        // have no observable slots to react to in onFieldChange.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

}
