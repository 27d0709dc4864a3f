package remoteviews

import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import app.notification.NotificationViewBuilder
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData

/** The collapsed (compact) view of a recall notification on Android 12 and later. */
object RemoteViewsFactory {

    /** Every template collapses to the default layout: icon, title, content and positive text. */
    @JvmStatic
    fun buildCompactViews(style: String, data: RecallData, drawable: Drawable?): RemoteViews =
        NotificationViewBuilder.buildDefaultNotificationViews(data, drawable)
}
