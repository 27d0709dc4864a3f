/*
 * Keeps the seven views of the quit dialog as final fields, which a subclass constructor sets
 * once. The class declares no bound variables. Unlike the back-intercept binding, its second
 * button is an exit button and an icon with a title takes the place of the message.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Quit dialog (dialog_back_app_intercept): ad frame, ad placeholder animation, ad divider, the
 * recommended function's icon and text, and the two buttons.
 */
public abstract class LottieCardBindingBase extends ViewDataBinding {
    public final FrameLayout adBannerLayout;
    public final LottieAnimationView adLottie;
    public final View dividerAd;
    public final ImageView icon;
    public final TextView title;
    public final TextView confirmButton;
    public final TextView exitButton;

    public LottieCardBindingBase(Object _bindingComponent, View _root, FrameLayout adBannerLayout, LottieAnimationView adLottie, View dividerAd, ImageView icon, TextView title, TextView confirmButton, TextView exitButton) {
        // Zero observable local fields, so ViewDataBinding tracks nothing for rebinding.
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = adBannerLayout;
        this.adLottie = adLottie;
        this.dividerAd = dividerAd;
        this.icon = icon;
        this.title = title;
        this.confirmButton = confirmButton;
        this.exitButton = exitButton;
    }
}
