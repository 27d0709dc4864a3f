package com.cyritix.froobly.mad.function.recall

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lbe.notification.nano.RecallProto
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationManager
import server.AppServer

/** Recall contents for the stand-in server, and waits for what the app posts. */
object RecallFixture {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    val notifications: ShadowNotificationManager
        get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The stand-in server on the port base_url names; another run on this machine may hold it a while. */
    fun startServer(): AppServer {
        repeat(240) {
            try {
                return AppServer.start(AppServer.DEFAULT_PORT)
            } catch (e: java.net.BindException) {
                Thread.sleep(500)
            }
        }
        return AppServer.start(AppServer.DEFAULT_PORT)
    }

    /** The server serving these contents, with notifications allowed; [stop] ends both. */
    fun serve(vararg infos: RecallProto.NotificationInfo): AppServer = startServer().also {
        it.setRecallContent(contents(*infos))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun stop(server: AppServer) {
        server.stop()
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    /** One junk-clean alert content. */
    fun junk() = info("c1", "Junk_Clean_Alert", "cleaner/junk_clean", "notification_weather_90_style13", "Junk piles up")

    fun info(id: String, scene: String, action: String, template: String, title: String, negative: String = "") =
        RecallProto.NotificationInfo().apply {
            contentId = id
            this.scene = scene
            this.action = action
            this.title = title
            content = "$title, tap to fix"
            positiveBtn = "Fix"
            negativeBtn = negative
            notificationTemplate = arrayOf(template)
            dialogTemplate = arrayOf()
            mode = intArrayOf(3)
            language = ""
        }

    fun contents(vararg infos: RecallProto.NotificationInfo) =
        RecallProto.NotificationResponse().apply { notifications = arrayOf(*infos) }

    /** Runs the main looper until a notification other than the excluded ids shows (the alert works on IO). */
    fun awaitNotification(exclude: Set<Int> = emptySet()): Pair<Int, Notification>? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.activeNotifications.firstOrNull { it.id !in exclude }?.let { return it.id to it.notification }
            Thread.sleep(50)
        }
        return null
    }

    fun text(views: RemoteViews, id: Int): String =
        views.apply(app, FrameLayout(app)).findViewById<TextView>(id)!!.text.toString()
}
