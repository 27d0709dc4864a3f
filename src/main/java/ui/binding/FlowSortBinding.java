/*
 * Keeps the ConstraintLayout root of activity_flow_sort and five children: topContainer,
 * titleLayout, contentContainer, adBannerLayout and adLottie. inflate creates the tree detached,
 * attaches it only when asked and passes it to bind. bind resolves the children one by one and
 * throws with the resource name of the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * View binding of activity_flow_sort, the data-usage ranking screen.
 */
public final class FlowSortBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout topContainer;
    public final CommonTitleLayout titleLayout;
    public final FrameLayout contentContainer;
    public final FrameLayout adBannerLayout;
    public final LottieAnimationView adLottie;

    public FlowSortBinding(ConstraintLayout rootView, FrameLayout topContainer, CommonTitleLayout titleLayout, FrameLayout contentContainer, FrameLayout adBannerLayout, LottieAnimationView adLottie) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.titleLayout = titleLayout;
        this.contentContainer = contentContainer;
        this.adBannerLayout = adBannerLayout;
        this.adLottie = adLottie;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FlowSortBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes produce no LayoutParams until someone
        // adds the root to a parent.
        return inflate(inflater, null, false);
    }

    public static FlowSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's root. A non-null parent only
        // picks the LayoutParams type.
        View root = inflater.inflate(R.layout.activity_flow_sort, parent, false);
        if (attachToParent) {
            // Valid only with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static FlowSortBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.top_container;
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }
            id = R.id.layout_title;
            CommonTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.ad_banner_layout;
            FrameLayout adBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (adBannerLayout == null) {
                break missingId;
            }
            id = R.id.ad_lottie;
            LottieAnimationView adLottie = ViewBindings.findChildViewById(rootView, id);
            // The Lottie view is required like the others, so a layout without ad_lottie fails
            // here.
            if (adLottie == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is some other view type.
            return new FlowSortBinding((ConstraintLayout) rootView, topContainer, titleLayout, contentContainer, adBannerLayout, adLottie);
        }
        // For example, a missing content container yields a message ending in
        // id/content_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
