package config

import android.content.Context
import android.content.SharedPreferences
import util.AppReadyListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's config store: records when the config was last updated and tells the registered
 * [AppReadyListener]s each time it is ready.
 */
class ConfigManager private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<AppReadyListener>()

    fun getUpdateTime(): Long = prefs.getLong(KEY_UPDATE_TIME, 0L)

    fun addReadyListener(listener: AppReadyListener) {
        listeners.add(listener)
    }

    /** Stores the update time and tells every listener that the config is ready. */
    fun onConfigUpdated(updateTime: Long = System.currentTimeMillis()) {
        prefs.edit().putLong(KEY_UPDATE_TIME, updateTime).apply()
        listeners.forEach { it.onAppReady() }
    }

    companion object {
        private const val KEY_UPDATE_TIME = "key_update_time"

        @Volatile
        private var sInstance: ConfigManager? = null

        /** Called once, from the Application's onCreate. */
        @JvmStatic
        fun init(context: Context): ConfigManager =
            ConfigManager(context.applicationContext).also { sInstance = it }

        @JvmStatic
        fun getInstance(): ConfigManager = checkNotNull(sInstance) { "ConfigManager.init was not called" }
    }
}
