package com.cyritix.froobly.mad.function.recall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.recall.manager.LaunchStyle
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig
import com.cyritix.froobly.mad.function.recall.manager.RecallAlertManager
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallNotification
import com.google.gson.Gson
import com.lbe.notification.nano.RecallProto.NotificationInfo
import ui.binding.RecallTestBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AppUtils

@SuppressLint("InlinedApi")
class RecallTestActivity : AppCompatActivity() {

    /**
     * Inflated without a parent, so the root's XML layout params only take effect once
     * setContentView attaches it; the first access is in onCreate.
     */
    val binding: RecallTestBinding by lazy {
        RecallTestBinding.bind(layoutInflater.inflate(R.layout.recall_test, null, false))
    }

    /**
     * Stays empty when there are no scenes, so the scene buttons then pass an empty action name.
     */
    var selectedOption: String = ""

    companion object {
        @JvmStatic
        fun launchRecall(activity: RecallTestActivity, actionName: String) {
            RecallAlertManager.instance.alert(actionName, 1, null, activity)
        }

        /**
         * Returns null without calling RecallNotification.from when info is null.
         */
        suspend fun toEntity(info: NotificationInfo?, ctx: Context): RecallNotification? =
            info?.let { RecallNotification.from(it, ctx) }

        /**
         * Builds the alert inputs on the caller's dispatcher; only the launch itself is moved to
         * the main thread.
         */
        suspend fun remind(notification: RecallNotification, uiTemplate: String, mode: List<Int>?, ctx: Context) {
            val data = RecallData(notification, uiTemplate)
            val actionConfig = RecallActionConfig(notification.action)
            val launchStyle = LaunchStyle.of(actionConfig)
            // Keeps the alert on the main thread even when remind is called from a background
            // dispatcher.
            withContext(Dispatchers.Main) {
                launchRemindAlert(ctx, data, launchStyle, actionConfig, mode)
            }
        }
    }

    // Serializes every non-null value stored in the given preferences to JSON.
    fun dumpPrefs(prefs: String) {
        val sp =
            AppUtils.getPrefsManager(this).getPreferences(
                prefs,
            )
        sp.all.forEach { (key, value) ->
            value?.let {
                val v = Gson().toJson(value)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.run {
            pcNewApp.setOnClickListener {
                // The template is forwarded unchanged as uiTemplate; the placeholders are not
                // replaced here.
                remindNTp("{name} is a great new app to try out. Only {price}")
            }

            pmCoolingDevice.setOnClickListener {
                remindFixAction("CoolingDevice")
            }

            pmDcdUnreachable.setOnClickListener {
                remindFixAction("Cleanup")
            }

            pmDcdInactive.setOnClickListener {
                remindFixAction("TurnOnAutoCloseFlashlight")
            }

            pmDcdDelay.setOnClickListener {
                remindFixAction("DelayAppLaunch")
            }

            pcLowBalance.setOnClickListener {
                remindNTp("You have lowcounted funds")
            }

            pcColdWeather.setOnClickListener {
                remindNTp("It's freezing your feet off today")
            }

            pcSleep.setOnClickListener {
                remindFixAction("Sleep")
            }

            pcBadWifi.setOnClickListener {
                remindFixAction("Detect_BadWifi_Sensibly")
            }

            pcInefficientApp.setOnClickListener {
                remindNTp("#{name} is draining your battery and may affect your internet security.. Pause it.")
            }

            pcSavePerson.setOnClickListener {
                remindNTp("{name} is not in your contacts yet. Save this number!")
            }

            pcStorage.setOnClickListener {
                remindFixAction("CleanStorage")
            }

            pcBadPerson.setOnClickListener {
                // Goes through RecallAlertManager directly instead of fetching a notification
                // first.
                launchRecall(this@RecallTestActivity, "BadGuys")
            }

            btnDumpLastTiming.setOnClickListener {
                dumpPrefs("lastTiming")
            }

            btnDumpTimings.setOnClickListener {
                dumpPrefs("timingsMilli")
            }

            btnDumpState.setOnClickListener {
                dumpPrefs("xstate")
            }

            btnDumpSnoozing.setOnClickListener {
                dumpPrefs("snoozing")
            }

            btnRecallScene.setOnClickListener {
                // Uses whichever scene the spinner last reported, or the first scene by default.
                launchRecall(this@RecallTestActivity, selectedOption)
            }

            btnRemindTemplate.setOnClickListener {
                remindNTp(editInput.text.toString())
            }

            btnFixScene.setOnClickListener {
                remindFixAction(selectedOption)
            }

            btnRecallInput.setOnClickListener {
                launchRecall(this@RecallTestActivity, editInput.text.toString())
            }

            // With no scenes the spinner gets no adapter or listener, and selectedOption keeps its
            // empty value.
            NotificationHelper.scenes.let { scenes ->
                if (scenes.isNotEmpty()) {
                    // Matches the spinner's initially shown item, so the buttons work before any
                    // selection is made.
                    selectedOption = scenes.first()

                    irisDropdown.adapter = ArrayAdapter(
                        this@RecallTestActivity,
                        R.layout.recall_scene_item, scenes
                    )
                    irisDropdown.onItemSelectedListener =
                            SceneSpinnerListener(this@RecallTestActivity, scenes)
                }
            }
        }

    }

}
