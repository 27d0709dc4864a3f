/*
 * View binding for the scan progress block: bind looks up eight required children of a
 * ConstraintLayout root by id and returns a binding that holds them, or throws when any one is
 * missing. Each lookup runs only if the one before it succeeded. The id variable tracks the lookup
 * in progress, so the error names the first view that is absent. Unlike the data-binding classes
 * in this package, it has no dirty flags and no rebinding, and its fields are fixed at
 * construction.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CircleProgressBar;

/**
 * View binding of layout_scan_progress, the scan progress block included in activity_security.
 */
public final class LottieProgressBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameLayout;
    public final Guideline guideline;
    public final LottieAnimationView animationView;
    public final CircleProgressBar progressBar;
    /** The percentage shown inside the ring. */
    public final TextView tvProgress;
    public final ImageView iconView;
    public final TextView detailText;

    /**
     * Arguments are assigned in the same order that bind passes them. Field names differ from the
     * ids: the statusText view becomes tvProgress, status becomes iconView, content becomes
     * contentLayout and topGuide becomes guideline.
     */
    public LottieProgressBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, FrameLayout frameLayout, Guideline guideline, LottieAnimationView animationView, CircleProgressBar progressBar, TextView tvProgress, ImageView iconView, TextView detailText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.iconView = iconView;
        this.detailText = detailText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LottieProgressBinding bind(View view) {
        int id;
        // The lookups run in this order: content, frameLayout, topGuide, animation, progressBar,
        // statusText, status, detailText. If animation is null, for example, id still holds
        // R.id.animation when control falls through to the throw.
        id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.frameLayout);
            if (frameLayout != null) {
                id = R.id.topGuide;
                Guideline topGuide = ViewBindings.findChildViewById(view, R.id.topGuide);
                if (topGuide != null) {
                    id = R.id.animation;
                    LottieAnimationView animation = ViewBindings.findChildViewById(view, R.id.animation);
                    if (animation != null) {
                        id = R.id.progressBar;
                        CircleProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.statusText;
                            TextView statusText = ViewBindings.findChildViewById(view, R.id.statusText);
                            if (statusText != null) {
                                id = R.id.status;
                                ImageView status = ViewBindings.findChildViewById(view, R.id.status);
                                if (status != null) {
                                    id = R.id.detailText;
                                    TextView detailText = ViewBindings.findChildViewById(view, R.id.detailText);
                                    if (detailText != null) {
                                        // The cast assumes the passed view is a ConstraintLayout.
                                        // Any other type throws ClassCastException, but only after
                                        // all eight lookups have succeeded.
                                        return new LottieProgressBinding((ConstraintLayout) view, content, frameLayout, topGuide, animation, progressBar, statusText, status, detailText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
