package com.cyritix.froobly.mad.function.recall.manager

import analytics.Analytics
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cyritix.froobly.mad.function.simplify.CommSimplifyFunActivity
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData

/**
 * Scene names, templates, texts, click intents and tracking of the recall notifications.
 *
 * Scenes: GlobalAds/scenes holds the scene patterns (regular expressions) the server's contents
 * are filed under; a scene name resolves to the first pattern found in it, so
 * "$Return_To_Return_Alert$_inner_test" resolves like "Return_To_Return_Alert". Without a stored
 * list the scene names the app raises are used.
 */
object NotificationHelper {

    /** Enabled dialog templates (none: the app shows its recalls as notifications). */
    @JvmField
    val enabledPrimary: Lazy<List<String>> = lazy { emptyList<String>() }

    /** Enabled notification templates: the styles NotificationViewBuilder builds. */
    @JvmField
    val enabledSecondary: Lazy<List<String>> = lazy {
        listOf(
            "notification_weather1", "notification_160_style1",
            "notification_weather_90_style3", "notification_weather_90_style4", "notification_weather_90_style5",
            "notification_weather_90_style11", "notification_weather_90_style12", "notification_weather_90_style13",
            "notification_weather_90_style14", "notification_weather_90_style15",
            "notification_weather_160_style1", "notification_weather_160_style2", "notification_weather_160_style3",
            "notification_weather_160_style4", "notification_weather_160_style5",
            "notification_weather_40_style1", "notification_weather_40_style2", "notification_weather_40_style3",
            "notification_weather_40_style4", "notification_weather_40_style5",
        )
    }

    private val defaultScenes = arrayOf(
        "Junk_Clean_Alert", "App_Usage_Alert", "Notification_Clean_Alert", "WhatsApp_Clean_Alert",
        "TikTok_Clean_Alert", "Cellular_Data_Alert", "File_Manage_Video_Alert", "File_Manage_Image_Alert",
        "Return_To_Return_Alert", "State_Change_State_Alert", "Bright_On_Bright_Alert", "Ring_And_Ring_Alert",
        "Uninstall_App_Alert", "son_elapsed",
    )

    @JvmStatic
    val scenes: List<String>
        get() = AppUtils.getPrefsManager(MApp.instance).getPreferences("GlobalAds")
            .getStringArray("scenes", defaultScenes).toList()

    /** The scene pattern a scene name is filed under, or null for a scene the app does not know. */
    @JvmStatic
    fun resolveSceneKey(scene: String): String? = scenes.firstOrNull { pattern ->
        try {
            Regex(pattern).containsMatchIn(scene)
        } catch (e: IllegalArgumentException) {
            pattern == scene
        }
    }

    @JvmStatic
    fun toSceneRegex(scene: String): String = resolveSceneKey(scene) ?: scene

    /**
     * Fills the {placeholders} of a server text: {app_name}, and any key of the trigger extras
     * (a Bundle); unknown placeholders stay as they are.
     */
    @JvmStatic
    fun resolveText(context: Context, text: String?, extras: Any?): String {
        if (text.isNullOrEmpty()) return ""
        return Regex("\\{(\\w+)\\}").replace(text) { match ->
            val key = match.groupValues[1]
            when {
                key == "app_name" -> context.applicationInfo.loadLabel(context.packageManager).toString()
                extras is Bundle && extras.get(key) != null -> extras.get(key).toString()
                else -> match.value
            }
        }
    }

    /**
     * The click intent of a recall notification: the recall loading page, which opens the action's
     * function (see CommSimplifyFunActivity) and tracks the click with n_ck_used.
     */
    @JvmStatic
    fun buildIntent(
        context: Context,
        config: RecallActionConfig,
        content: RecallContentEntity,
        uiTemplate: String,
        trackValue: String,
        trigger: Int,
        launchCounter: Int,
        scene: String,
        extras: Bundle?
    ): Intent {
        val clickParams = Bundle().apply {
            putString("scene", scene)
            putString("style", trackValue)
            putString("ui_template", uiTemplate)
            putInt("launch_counter", launchCounter)
            putInt("glb_trigger", trigger)
            putString("content_id", content.contentId)
            putString("action", content.action)
        }
        return Intent(context, CommSimplifyFunActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("key_flag", 8)
            putExtra("key_is_from_recall", true)
            putExtra("key_function_type", config.functionType)
            putExtra("function_type", config.functionType)
            putExtra("source", "recall")
            putExtra("key_track_click_in_task_activity", true)
            putExtra("n_ck_used", clickParams)
            if (extras != null) {
                putExtra("key_trigger_extra", extras)
            }
        }
    }

    /** Rebuilds data.intent in place for the data's current content, template and type. */
    @JvmStatic
    fun buildNotificationIntent(data: RecallData, launchCounter: Int) {
        val config = RecallActionConfig.configs[data.content.action]
            ?: RecallActionConfig.configs.values.first { it.functionType == data.type }
        val rebuilt = buildIntent(
            MApp.instance, config, data.content, data.uiTemplate, data.launchStyle,
            data.trigger, launchCounter, data.scene, data.triggerExtras
        )
        data.intent.replaceExtras(rebuilt)
        data.intent.component = rebuilt.component
    }

    /** Whether full-screen intents may be used (API 34+); null where the question does not arise. */
    @JvmStatic
    fun getFsiEnv(context: Context): String? {
        if (Build.VERSION.SDK_INT < 34) return null
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return if (manager.canUseFullScreenIntent()) "fsi_granted" else "fsi_denied"
    }

    @JvmStatic
    fun putContentParams(params: MutableMap<String, Any>, content: RecallContentEntity) {
        params["content_id"] = content.contentId
        params["action"] = content.action
        params["language"] = content.language
        params["regex_scene"] = content.regexScene
    }

    @JvmStatic
    fun trackCancel(type: String, data: RecallData, launchCounter: Int, extra: Map<String, Any>) {
        val params = LinkedHashMap<String, Any>()
        params["cancel_type"] = type
        params["scene"] = data.scene
        params["style"] = data.launchStyle
        params["ui_template"] = data.uiTemplate
        params["launch_counter"] = launchCounter
        params["glb_trigger"] = data.trigger
        putContentParams(params, data.content)
        params.putAll(extra)
        Analytics.logEvent("event_recall_notification_dialog_cancel", params, null)
    }

    @JvmStatic
    fun getScreenStatus(context: Context): String? {
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return null
        return if (power.isInteractive) "screen_on" else "screen_off"
    }

    @JvmStatic
    fun isScreenLocked(): Boolean {
        val keyguard = MApp.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguard.isKeyguardLocked
    }

    /** The user turned the app's notifications off. */
    @JvmStatic
    fun isBlocked(): Boolean = !NotificationManagerCompat.from(MApp.instance).areNotificationsEnabled()

    /** The system restricts the app's background work. */
    @JvmStatic
    fun isBackgroundLimited(): Boolean {
        if (Build.VERSION.SDK_INT < 28) return false
        val manager = MApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.isBackgroundRestricted
    }
}
