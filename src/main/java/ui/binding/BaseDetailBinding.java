/*
 * Abstract data binding that keeps 27 views of the activity_security layout as public final
 * fields. The constructor sets them once from arguments a concrete subclass passes in. The static
 * inflate builds that layout through the data-binding library, which chooses the concrete binding
 * class and returns it typed as this class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * Wi-Fi security screen (activity_security). Parameters come in ascending view-id order, as
 * DetailScreenBinding passes them.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
    public final ConstraintLayout adBannerLayout;
    public final TextView tvLastScanTime;
    public final LinearLayout moreDevicesLayout;
    public final TextView tvDevicesMore;
    public final TextView tvDevicesTitle;
    public final AnimConfirmTextView enabledWifi;
    public final ImageView ivRadar;
    public final ImageView icSuccess1;
    public final ImageView icSuccess2;
    public final ImageView icSuccess3;
    public final ImageView icSuccess4;
    public final ImageView icSuccess5;
    /**
     * Indexed 1 and 2 like tvDevice and deviceItem. The binding holds exactly two of each.
     */
    public final ImageView ivDevice1;
    public final ImageView ivDevice2;
    public final CommonTitleLayout titleBar;
    /**
     * wifiEnabledLayout and wifiDisabledLayout are two distinct containers held side by side. This
     * class sets no visibility on either.
     */
    public final LinearLayout wifiEnabledLayout;
    public final LinearLayout deviceLayout;
    public final LinearLayout deviceItem1;
    public final LinearLayout deviceItem2;
    public final LinearLayout wifiDisabledLayout;
    public final AnimConfirmTextView permissionBtn;
    /**
     * Held as a LottieProgressBinding rather than a view, so its own views are reached through
     * that object.
     */
    public final LottieProgressBinding progressLayout;
    public final FrameLayout resultLayout;
    public final TextView tvDevice1;
    public final TextView tvDevice2;
    public final TextView tvWifiName;
    /**
     * A plain TextView, unlike the two AnimConfirmTextView buttons enabledWifi and permissionBtn.
     */
    public final TextView wifiScanAgainBtn;

    /**
     * Parameters must follow the field order exactly. Many share a type, so swapping two
     * TextViews, ImageViews or LinearLayouts still compiles but binds the wrong views.
     */
    public BaseDetailBinding(Object _bindingComponent, View _root, ConstraintLayout adBannerLayout, TextView tvLastScanTime,
            LinearLayout moreDevicesLayout, TextView tvDevicesMore, TextView tvDevicesTitle, AnimConfirmTextView enabledWifi,
            ImageView ivRadar, ImageView icSuccess1, ImageView icSuccess2, ImageView icSuccess3, ImageView icSuccess4,
            ImageView icSuccess5, ImageView ivDevice1, ImageView ivDevice2, CommonTitleLayout titleBar,
            LinearLayout wifiEnabledLayout, LinearLayout deviceLayout, LinearLayout deviceItem1, LinearLayout deviceItem2,
            LinearLayout wifiDisabledLayout, AnimConfirmTextView permissionBtn, LottieProgressBinding progressLayout,
            FrameLayout resultLayout, TextView tvDevice1, TextView tvDevice2, TextView tvWifiName, TextView wifiScanAgainBtn) {
        // The last argument is the local field count, and 0 means no observable fields are
        // watched.
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = adBannerLayout;
        this.tvLastScanTime = tvLastScanTime;
        this.moreDevicesLayout = moreDevicesLayout;
        this.tvDevicesMore = tvDevicesMore;
        this.tvDevicesTitle = tvDevicesTitle;
        this.enabledWifi = enabledWifi;
        this.ivRadar = ivRadar;
        this.icSuccess1 = icSuccess1;
        this.icSuccess2 = icSuccess2;
        this.icSuccess3 = icSuccess3;
        this.icSuccess4 = icSuccess4;
        this.icSuccess5 = icSuccess5;
        this.ivDevice1 = ivDevice1;
        this.ivDevice2 = ivDevice2;
        this.titleBar = titleBar;
        this.wifiEnabledLayout = wifiEnabledLayout;
        this.deviceLayout = deviceLayout;
        this.deviceItem1 = deviceItem1;
        this.deviceItem2 = deviceItem2;
        this.wifiDisabledLayout = wifiDisabledLayout;
        this.permissionBtn = permissionBtn;
        this.progressLayout = progressLayout;
        this.resultLayout = resultLayout;
        this.tvDevice1 = tvDevice1;
        this.tvDevice2 = tvDevice2;
        this.tvWifiName = tvWifiName;
        this.wifiScanAgainBtn = wifiScanAgainBtn;
    }

    public static BaseDetailBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root has no LayoutParams yet. The default
        // DataBindingComponent supplies any binding adapters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_security, null, false, DataBindingUtil.getDefaultComponent());
    }
}
