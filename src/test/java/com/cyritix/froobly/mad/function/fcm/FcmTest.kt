/*
 * Runs FcmMessagingService under Robolectric against a local AppServer. It covers three cases: a
 * data message posts a notification, a new token is sent when online, and a new token waits for
 * the network when offline. The network state is shadowed on both the app's ConnectivityManager
 * and the one FcmNetworkStateMonitor holds. The background work is then awaited by polling that
 * advances the main looper and sleeps in real time.
 */
package com.cyritix.froobly.mad.function.fcm

import analytics.EventLog
import android.Manifest
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.splash.SplashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.google.protobuf.nano.MessageNano
import fcm.nano.Fcm.UpdateClientInfoRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.cyritix.froobly.mad.function.recall.RecallFixture
import server.AppServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class FcmTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    private lateinit var server: AppServer
    /**
     * The service is created lazily, once per test, on first use.
     */
    private val service by lazy { Robolectric.buildService(FcmMessagingService::class.java).create().get() }

    @Before
    fun setUp() {
        server = RecallFixture.startServer()
        // The monitor instance is process-wide; clearing it stops a monitor from an earlier test
        // from satisfying the offline test's wait.
        FcmNetworkStateMonitor.instance = null
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Both managers are shadowed alike, so the service and the monitor see the same network
     * whichever one they ask.
     */
    private fun connectivity() = listOf(app.getSystemService(ConnectivityManager::class.java)!!, FcmNetworkStateMonitor.connectivityManager)

    /**
     * Polls for up to 10 seconds. Each round advances the looper clock 100 ms and sleeps 50 ms. It
     * returns what was posted, which may be empty, and a caller's single() then fails.
     */
    private fun waitForPost(path: String): List<ByteArray> {
        val end = System.currentTimeMillis() + 10_000
        while (server.posted(path).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return server.posted(path)
    }

    @Test
    fun aMessageShowsItsNotificationWhoseClickOpensTheSplashWithItsContent() {
        // Without POST_NOTIFICATIONS no notification would be posted to look up.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val before = System.currentTimeMillis()
        service.onMessageReceived(
            RemoteMessage.Builder("1@fcm.googleapis.com").addData("title", "Your phone needs a clean")
                .addData("google.original_priority", "normal").addData("push_server_time", "$before").build()
        )
        // The notification is looked up under id 1088, as the service posts it.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1088)
        assertEquals("Your phone needs a clean", shadowOf(posted).contentTitle)
        // savedIntent is the Intent inside the PendingIntent that a tap would send.
        val click = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, click.component!!.className)
        assertEquals("Your phone needs a clean", click.getStringExtra("key_fcm_content"))
        // The receive time is stored at or after the moment taken before the message.
        assertTrue(AppUtils.getPrefsManager(app).defaultPrefs.getLong("last_receiver_time", 0) >= before)
    }

    @Test
    fun aNewTokenReachesTheServerWithTheAppInstanceId() {
        connectivity().forEach { cm ->
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        }
        service.onNewToken("token-1")
        // single fails unless exactly one request reached the endpoint; its body is parsed as an
        // UpdateClientInfoRequest.
        val sent = MessageNano.mergeFrom(UpdateClientInfoRequest(), waitForPost("/tool-api/update-client-info").single())
        assertEquals("token-1", sent.fcmToken)
        assertEquals(FirebaseAnalytics.getInstance(app).appInstanceId.result, sent.firebaseAppInstanceId)
        // Then the topic subscription reaches FirebaseMessaging (it logs the topic it took).
        val end = System.currentTimeMillis() + 5_000
        // The topic event is logged after the token post, so it gets its own 5-second wait.
        while (EventLog.events().none { it.name == "firebase_topic_name" } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(EventLog.events().single { it.name == "firebase_topic_name" }.params["topic_name"].toString().startsWith("pm_"))
    }

    @Test
    fun offlineTheTokenWaitsForTheNetwork() {
        // A null active network info makes the device look offline.
        connectivity().forEach { shadowOf(it).setActiveNetworkInfo(null) }
        service.onNewToken("token-2")
        val end = System.currentTimeMillis() + 5_000
        // The monitor is created off the calling thread, so the test waits up to 5 seconds for it.
        while (FcmNetworkStateMonitor.instance == null && System.currentTimeMillis() < end) Thread.sleep(50)
        val monitor = FcmNetworkStateMonitor.instance!!
        // While offline the monitor is registered as a network callback, and neither endpoint has
        // received anything yet.
        assertTrue(shadowOf(FcmNetworkStateMonitor.connectivityManager).networkCallbacks.contains(monitor))
        assertTrue(server.posted("/tool-api/update-client-info").isEmpty())
        assertTrue(server.posted("/tool-api/fcm/fcm-token").isEmpty())

        // The network comes back: the monitor asks FirebaseMessaging for the token and goes.
        monitor.onAvailable(ShadowNetwork.newInstance(1))
        // After onAvailable runs, the instance is cleared and the callback is unregistered, so a
        // later token starts a new monitor.
        assertNull(FcmNetworkStateMonitor.instance)
        assertFalse(shadowOf(FcmNetworkStateMonitor.connectivityManager).networkCallbacks.contains(monitor))
    }
}
