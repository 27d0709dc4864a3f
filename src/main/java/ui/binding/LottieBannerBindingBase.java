/*
 * Keeps the six views of the back-intercept dialog as final fields, which a subclass constructor
 * sets once. The class declares no bound variables of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Back-intercept dialog (dialog_back_intercept): ad frame, ad placeholder animation, ad divider,
 * the message and the two buttons.
 */
public abstract class LottieBannerBindingBase extends ViewDataBinding {
    public final FrameLayout adBannerLayout;
    /**
     * A Lottie animation view, filled by the subclass along with the other views.
     */
    public final LottieAnimationView adLottie;
    public final View dividerAd;
    public final TextView tvMessage;
    public final TextView confirmButton;
    public final TextView cancelButton;

    public LottieBannerBindingBase(Object _bindingComponent, View _root, FrameLayout adBannerLayout, LottieAnimationView adLottie, View dividerAd, TextView tvMessage, TextView confirmButton, TextView cancelButton) {
        // Zero observable local fields; the views are set by whoever holds the binding.
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = adBannerLayout;
        this.adLottie = adLottie;
        this.dividerAd = dividerAd;
        this.tvMessage = tvMessage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
