/*
 * Loading dialog that starts the loading_rotate animation on an icon while it is open.
 * createContentView inflates the layout, logs a show event, installs a back-key listener and
 * starts the animation. dismissSafely cancels that animation before handing off to the base
 * dismissal, so the binding and animation fields carry state from content creation to dismissal.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.base.BackKeyListener;

import ui.binding.IconBindingBase;
import tracking.Analytics;

public final class LoadingDialog extends BaseDialog {

    public IconBindingBase binding;
    public Animation loadingAnimation;

    public LoadingDialog(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        // Removes the base layout's background and the frame's padding, so the inflated content
        // sits edge to edge in the frame.
        getBinding().linearLayout.setBackground(null);
        getBinding().frameLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public final int getAnimationStyle() {
        // This and the gravity hook below return fixed resource ids.
        return 2132018337;
    }

    @Override
    public final int getDialogGravity() {
        return 2132017484;
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        Intrinsics.checkNotNull(frameLayout);
        LayoutInflater layoutInflater = LayoutInflater.from(frameLayout.getContext());
        // The view is not added to the frame here; the frame only supplies the context and layout
        // parameters, and the root is returned at the end.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, 2131558498, frameLayout, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo\u2026d_loading, parent, false)");
        this.binding = (IconBindingBase) inflate;

        Analytics.logEvent("event_ad_loading_page_show");

        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        // getDialog must already be non-null when this runs, or checkNotNull throws before the
        // animation starts.
        dialog.setOnKeyListener(new BackKeyListener(1));

        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        IconBindingBase iconBindingBase = this.binding;
        IconBindingBase iconBindingBase2;
        if (iconBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        iconBindingBase.icon.startAnimation(loadAnimation);
        // Kept so that dismissSafely can cancel the animation running on the icon.
        this.loadingAnimation = loadAnimation;

        iconBindingBase2 = this.binding;
        if (iconBindingBase2 != null) {
            View view = iconBindingBase2.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void dismissSafely() {
        Animation animation = this.loadingAnimation;
        if (animation != null) {
            animation.cancel();
            // Clearing the field makes a repeated dismissSafely skip the cancel and go straight to
            // the base dismissal.
            this.loadingAnimation = null;
        }
        super.dismissSafely();
    }
}
