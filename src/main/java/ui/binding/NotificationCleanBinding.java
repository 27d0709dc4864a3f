/*
 * Holds the root ConstraintLayout, content frame and title bar of the notification-clean screen as
 * a plain ViewBinding. It has no inflate or bind method, so the caller must supply all three
 * views.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

/**
 * View binding of activity_notification_clean; NotificationCleanActivity looks the views up itself.
 */
public final class NotificationCleanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout contentLayout;
    public final CommonTitleLayout titleLayout;

    public NotificationCleanBinding(ConstraintLayout rootView, FrameLayout contentLayout, CommonTitleLayout titleLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same layout the constructor received, narrowing the ViewBinding return type
        // to ConstraintLayout.
        return rootView;
    }
}
