package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Device row of the Wi-Fi scan result (item_scan_result): device icon and IP address.
 */
public abstract class SecurityItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView ipText;

    public SecurityItemBinding(Object _bindingComponent, View _root, ImageView icon, TextView ipText) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.ipText = ipText;
    }
}
