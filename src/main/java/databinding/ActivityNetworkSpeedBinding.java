/*
 * Holds a direct reference to each view of the network speed screen, looked up once. inflate
 * builds the layout and passes its root to bind, which looks up every child by id in a fixed order
 * and throws naming the first one it cannot find. The included progress layout is wrapped in its
 * own LottieProgressBinding instead of being kept as a bare view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

import ui.binding.LottieProgressBinding;

/**
 * View binding of activity_network_speed, the network speed test screen.
 */
public final class ActivityNetworkSpeedBinding implements ViewBinding {
    /**
     * This is the inflated root itself; bind casts it to ConstraintLayout, so a layout with a
     * different root type fails there with ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final CommonTitleLayout titleLayout;
    public final FrameLayout contentLayout;
    public final ImageView ivWifi;
    public final TextView tvIp;
    public final TextView tvLocation;
    public final TextView tvLocationInfo;
    public final TextView tvNetworkValue;
    public final LottieAnimationView lottieView;
    /**
     * A nested binding, not a view: it is built from the view found under progress_layout and
     * gives access to that included layout's children.
     */
    public final LottieProgressBinding progressLayout;
    public final TextView tvHint;
    public final TextView tvDelay;
    public final TextView tvPingLabel;
    public final TextView tvRangeLabel;
    public final TextView tvDownloadValue;
    public final TextView tvUploadValue;
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * the result fields can be shown or hidden together.
     */
    public final Group resultGroup;
    /**
     * The button the user presses to start the speed test.
     */
    public final AnimConfirmTextView startButton;

    /**
     * bind passes the views in exactly this parameter order; reordering the parameters means
     * changing that call too, or views of the same type land in the wrong fields.
     */
    public ActivityNetworkSpeedBinding(ConstraintLayout rootView, CommonTitleLayout titleLayout, FrameLayout contentLayout, ImageView ivWifi, TextView tvIp, TextView tvLocation, TextView tvLocationInfo, TextView tvNetworkValue, LottieAnimationView lottieView, LottieProgressBinding progressLayout, TextView tvHint, TextView tvDelay, TextView tvPingLabel, TextView tvRangeLabel, TextView tvDownloadValue, TextView tvUploadValue, Group resultGroup, AnimConfirmTextView startButton) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.ivWifi = ivWifi;
        this.tvIp = tvIp;
        this.tvLocation = tvLocation;
        this.tvLocationInfo = tvLocationInfo;
        this.tvNetworkValue = tvNetworkValue;
        this.lottieView = lottieView;
        this.progressLayout = progressLayout;
        this.tvHint = tvHint;
        this.tvDelay = tvDelay;
        this.tvPingLabel = tvPingLabel;
        this.tvRangeLabel = tvRangeLabel;
        this.tvDownloadValue = tvDownloadValue;
        this.tvUploadValue = tvUploadValue;
        this.resultGroup = resultGroup;
        this.startButton = startButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityNetworkSpeedBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to build layout params from
        // until it is attached somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityNetworkSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, so bind always
        // gets the layout root; with attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_network_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ActivityNetworkSpeedBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it is the id of the first
        // view that was missing.
        int id;
        // Any break leaves this labeled block, skipping the return and falling through to the
        // throw below.
        missingId:
        {
            id = R.id.layout_title;
            // Searches the root's children and their subtrees; if the root is not a ViewGroup this
            // returns null and layout_title is reported missing.
            CommonTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.iv_wifi;
            ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }
            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tv_location_info;
            TextView tvLocationInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationInfo == null) {
                break missingId;
            }
            id = R.id.tv_network_value;
            TextView tvNetworkValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkValue == null) {
                break missingId;
            }
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            // Looked up as a plain View, because only its own binding knows the view type it must
            // have.
            View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (progressLayoutView == null) {
                break missingId;
            }
            // If this nested bind throws, its exception propagates as is and is not reported
            // through the missing id below.
            LottieProgressBinding progressLayout = LottieProgressBinding.bind(progressLayoutView);
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }
            id = R.id.tv_delay;
            TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }
            id = R.id.tv_ping_label;
            TextView tvPingLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPingLabel == null) {
                break missingId;
            }
            id = R.id.tv_range_label;
            TextView tvRangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRangeLabel == null) {
                break missingId;
            }
            id = R.id.tv_download_value;
            TextView tvDownloadValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadValue == null) {
                break missingId;
            }
            id = R.id.tv_upload_value;
            TextView tvUploadValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadValue == null) {
                break missingId;
            }
            id = R.id.result_group;
            // A Group is found by id like any other view.
            Group resultGroup = ViewBindings.findChildViewById(rootView, id);
            if (resultGroup == null) {
                break missingId;
            }
            id = R.id.start_button;
            AnimConfirmTextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }
            // Reached only when all 17 lookups succeeded.
            return new ActivityNetworkSpeedBinding((ConstraintLayout) rootView, titleLayout, contentLayout, ivWifi, tvIp, tvLocation, tvLocationInfo, tvNetworkValue, lottieView, progressLayout, tvHint, tvDelay, tvPingLabel, tvRangeLabel, tvDownloadValue, tvUploadValue, resultGroup, startButton);
        }
        // Turns the numeric id into its full resource name, ending for example in :id/tv_hint, so
        // the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always ends in this exception; bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
