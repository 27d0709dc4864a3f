package base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.cyritix.froobly.mad.function.util.AppUtil

/**
 * Base of the resident service: it runs in the foreground under the resident notification bar
 * (id 10101), and binds nothing.
 */
open class BaseService : Service() {

    override fun onCreate() {
        super.onCreate()
        try {
            startForeground(10101, AppUtil.buildResidentNotification(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
