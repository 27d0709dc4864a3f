package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Notification-access guide dialog (dialog_notification_permission): the button that opens the
 * notification settings.
 */
public abstract class NotificationGuideBinding extends ViewDataBinding {
    public final TextView button;

    public NotificationGuideBinding(Object _bindingComponent, View _root, TextView button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
}
