/*
 * Keeps the ConstraintLayout root of activity_device_info and five of its children. inflate builds
 * the tree and passes it to bind, which resolves each child by id and throws naming the first id
 * it cannot find. The constructor only stores what bind found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * View binding of activity_device_info, the device information screen.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout topContainer;
    public final CommonTitleLayout titleLayout;
    public final FragmentContainerView fragmentContainerView;
    public final FrameLayout adBannerLayout;
    public final View adDivider;

    public ActivityDeviceInfoBinding(ConstraintLayout rootView, FrameLayout topContainer, CommonTitleLayout titleLayout, FragmentContainerView fragmentContainerView, FrameLayout adBannerLayout, View adDivider) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.titleLayout = titleLayout;
        this.fragmentContainerView = fragmentContainerView;
        this.adBannerLayout = adBannerLayout;
        this.adDivider = adDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes produce no LayoutParams until the
        // root is added somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the call returns the layout root rather than the parent. A
        // non-null parent still picks the LayoutParams type.
        View root = inflater.inflate(R.layout.activity_device_info, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ActivityDeviceInfoBinding bind(View rootView) {
        // Tracks the id under lookup, so after any break it names the view that was missing.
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
            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }
            id = R.id.ad_banner_layout;
            FrameLayout adBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (adBannerLayout == null) {
                break missingId;
            }
            id = R.id.divider_ad;
            View adDivider = ViewBindings.findChildViewById(rootView, id);
            if (adDivider == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded. The cast throws ClassCastException if
            // the root is another view type.
            return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, topContainer, titleLayout, fragmentContainerView, adBannerLayout, adDivider);
        }
        // getResourceName gives the full package:type/entry name, so a missing divider yields a
        // message ending in id/divider_ad.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
