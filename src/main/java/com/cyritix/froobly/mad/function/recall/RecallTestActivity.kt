/*
 * A test screen whose buttons fire recall alerts or reminder notifications for named actions and
 * print stored preference maps into a text view. Alert buttons call launchRecall with an action
 * name. Reminder buttons go through remindFixAction or remindNTp, which fetch notification
 * records, turn one into an entity with toEntity and pass it to remind. selectedOption is the
 * shared state: it starts as the first known scene and is read by the scene-based buttons.
 */
package com.cyritix.froobly.mad.function.recall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper
import com.cyritix.froobly.mad.function.recall.manager.RecallAlertManager
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity
import com.google.gson.Gson
import com.lbe.notification.nano.RecallProto.NotificationInfo
import ui.binding.RecallTestBinding
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.util.AppUtils

@SuppressLint("InlinedApi")
class RecallTestActivity : AppCompatActivity() {

    /**
     * Inflated without a parent view on first access, so nothing is built until onCreate hands
     * binding.root to setContentView.
     */
    val binding: RecallTestBinding by lazy {
        RecallTestBinding.bind(layoutInflater.inflate(R.layout.recall_test, null, false))
    }

    /**
     * Stays empty when NotificationHelper.scenes is empty, and the scene buttons then pass an
     * empty action name.
     */
    @JvmField
    var selectedOption: String = ""

    companion object {
        @JvmStatic
        fun launchRecall(activity: RecallTestActivity, actionName: String) {
            // Hands the action name to the shared RecallAlertManager's alert, passing the activity
            // as the last argument.
            RecallAlertManager.instance.value.alert(actionName, 1, null, activity)
        }

        /**
         * Returns null for a null record or a scene the app does not know (RecallReminder).
         */
        fun toEntity(info: NotificationInfo?, ctx: AppCompatActivity): RecallContentEntity? =
            RecallReminder.toEntity(info, ctx)

        /**
         * Builds the alert inputs on the caller's dispatcher; only the launch itself is moved to
         * the main thread (RecallReminder).
         */
        suspend fun remind(content: RecallContentEntity, className: String?, showAction: String?, ctx: AppCompatActivity) {
            // The continuation goes straight to RecallReminder.remind, and its return value is
            // used either as the result or as the suspended marker. Because the call is not
            // intercepted, the coroutine resumes on whatever thread RecallReminder resumes it.
            suspendCoroutineUninterceptedOrReturn<Unit> { RecallReminder.remind(content, className, showAction, ctx, it) }
        }
    }

    // Serializes every non-null value stored in the given preferences to JSON.
    fun dumpPrefs(prefs: String) {
        val sp =
            AppUtils.getPrefsManager(this).getPreferences(
                prefs,
            )
        // Cleared first so that each dump replaces the previous one instead of adding to it.
        binding.scenesView.text = ""
        sp.all.forEach { (key, value) ->
            value?.let {
                // Each value is written as JSON, so a stored set shows as a JSON array and a
                // string shows quoted.
                val v = Gson().toJson(value)
                // The log line is tagged with the preferences name, while the view shows only the
                // key, one entry per line.
                Log.d("RecallTestActivity", "$prefs/$key = $v")
                binding.scenesView.append("$key = $v\n")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the lazy inflation, so this must come before any view in
        // binding is used.
        setContentView(binding.root)

        // Inside run, this is the binding, so the activity has to be named as
        // this@RecallTestActivity.
        binding.run {
            pcNewApp.setOnClickListener {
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
                // Goes through the alert manager rather than the reminder path that the other pc
                // buttons use.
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
                launchRecall(this@RecallTestActivity, selectedOption)
            }

            btnRemindTemplate.setOnClickListener {
                // Uses the typed text as the template, so an empty field sends an empty template.
                remindNTp(editInput.text.toString())
            }

            btnFixScene.setOnClickListener {
                remindFixAction(selectedOption)
            }

            btnContentUtil.setOnClickListener(RecallClickListener(this@RecallTestActivity, 0))

            btnShowScenes.setOnClickListener(RecallClickListener(this@RecallTestActivity, 14))

            btnRecallInput.setOnClickListener {
                launchRecall(this@RecallTestActivity, editInput.text.toString())
            }

            // With no scenes, the spinner gets no adapter or listener and selectedOption keeps its
            // empty default.
            NotificationHelper.scenes.let { scenes ->
                if (scenes.isNotEmpty()) {
                    selectedOption = scenes.first()

                    irisDropdown.adapter = ArrayAdapter(
                        this@RecallTestActivity,
                        R.layout.recall_scene_item, scenes
                    )
                    // The listener receives the same scenes list that backs the adapter, together
                    // with the activity.
                    irisDropdown.onItemSelectedListener =
                            SceneSpinnerListener(1, this@RecallTestActivity, scenes)
                }
            }
        }

    }

}
