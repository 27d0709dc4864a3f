package servicekit

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Starts the resident foreground service. With loop set, a start the system refuses (the app is in
 * the background) is tried again every 30 s until it succeeds; onStarted runs after a start.
 */
class ServiceLauncher(context: Context) {

    private val context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    fun start(intent: Intent, onStarted: (() -> Unit)?, loop: Boolean) {
        try {
            ContextCompat.startForegroundService(context, intent)
            onStarted?.invoke()
        } catch (e: Exception) {
            if (loop) {
                handler.postDelayed({ start(intent, onStarted, true) }, RETRY_MS)
            }
        }
    }

    companion object {
        private const val RETRY_MS = 30_000L

        @Volatile
        @JvmStatic
        var instance: ServiceLauncher? = null

        @Suppress("DEPRECATION")
        @JvmStatic
        fun isServiceRunning(context: Context, component: ComponentName): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.getRunningServices(Int.MAX_VALUE).any { it.service == component }
        }
    }
}
