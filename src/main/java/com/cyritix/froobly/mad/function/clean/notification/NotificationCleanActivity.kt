/*
 * Runs the notification-clean screen inside a fragment container. Until the view model reports
 * loaded, each resume checks whether this package's notification listener is enabled, then shows
 * either the scan fragment or the guide fragment. The view model's LiveData drives what follows: a
 * true status swaps in the details fragment, and a true info value records usage counters and
 * opens the result screen, which finishes this activity through its callback. Base-class hooks
 * stop the scan fragment's animator when the back dialog appears and start its progress animation
 * when content is ready. A shared scan-running flag is cleared on destroy and shortly after every
 * resume.
 */
package com.cyritix.froobly.mad.function.clean.notification

import android.app.NotificationManager
import android.content.ComponentName
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.viewbinding.ViewBindings
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService
import com.cyritix.froobly.mad.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.cyritix.froobly.mad.function.clean.result.CleanResultLauncher
import com.cyritix.froobly.mad.function.clean.result.StepResult
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout
import core.AppContextHolder
import ui.binding.NotificationCleanBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scan.ScanStateHolder
import stats.CleanStats
import app.util.AppUtils

class NotificationCleanActivity : BaseTaskActivity() {

    /**
     * The binding is built by hand: it looks up the three required children in order, and
     * missingId always holds the id being looked up. The exception therefore names the first
     * absent view; for example, if the FrameLayout is found but the container is not, the message
     * carries the resource name of 2131362184.
     */
    val binding by lazy<NotificationCleanBinding> {
        val view = layoutInflater.inflate(2131558437, null, false)
        var missingId = 2131362168
        val contentLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362168)
        if (contentLayout != null) {
            missingId = 2131362184
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362184) != null) {
                missingId = 2131362289
                val titleLayout = ViewBindings.findChildViewById<CommonTitleLayout>(view, 2131362289)
                if (titleLayout != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // throws ClassCastException here.
                    return@lazy NotificationCleanBinding(view as ConstraintLayout, contentLayout, titleLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The view model is scoped to the activity, so its loaded flag and LiveData survive
     * configuration changes.
     */
    private val viewModel by viewModels<NotificationInfoViewModel>()

    override fun getFunctionType(): FunctionType {
        return FunctionType.NOTIFY_CLEAN
    }

    // The function type is fixed; there is nothing to switch.
    override fun setFunctionType(functionType: FunctionType) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw behind a translucent status bar
        if (window != null) {
            // The content draws behind a status bar tinted with 20% black, where 0x33 of 0xFF
            // alpha is about 20%.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.parseColor("#33000000")
        }
        setContentView(binding.root)
        AppUtils.applyStatusBarTopMargin(binding.contentLayout)
        binding.titleLayout.setTitle(R.string.clean_notify_name)
        binding.titleLayout.setBackClick { finish() }
        // Only a true value leads to the result page; false is ignored.
        viewModel.infoLiveData.observe(this) { value ->
            if (value) onToFinishPage(FunctionType.NOTIFY_CLEAN)
        }
        viewModel.statusLiveData.observe(this) { status ->
            if (status) {
                // allowStateLoss lets the commit go through after state is saved, instead of
                // throwing; the change can then be lost if the activity is restored.
                supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace<NotificationDetailsFragment>(2131362184)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val scanImpl = ScanStateHolder.instance
        scanImpl?.scanRunning = false
    }

    override fun onResume() {
        super.onResume()
        // While loaded is false, every resume checks access again, so coming back after access was
        // granted swaps the guide fragment for the scan fragment.
        if (!viewModel.loaded && AppUtils.isActivityAlive(this)) {
            // On API 27 and up, the system is asked directly whether this listener component has
            // access.
            val isAccessEnabled = if (Build.VERSION.SDK_INT >= 27) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.isNotificationPolicyAccessGranted
                notificationManager.isNotificationListenerAccessGranted(
                    ComponentName(this, NotificationCleanerObserverService::class.java)
                )
            } else {
                val str = packageName
                // On older versions, the setting is a colon-separated list of flattened component
                // names. Only the package is compared, so any listener of this package counts:
                // with packageName "b", the list "a/.A:b/.B" yields true at its second entry.
                val string = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
                // A null or empty setting means no listeners are enabled, which gives false.
                if (TextUtils.isEmpty(string)) {
                    false
                } else {
                    val split = string.split(":".toRegex()).toTypedArray()
                    var result = false
                    for (element in split) {
                        val unflattenFromString = ComponentName.unflattenFromString(element)
                        if (unflattenFromString != null && TextUtils.equals(str, unflattenFromString.packageName)) {
                            result = true
                            break
                        }
                    }
                    result
                }
            }
            if (isAccessEnabled) {
                supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace<NotificationScanFragment>(2131362184)
                }
            } else {
                supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace<NotificationGuideFragment>(2131362184)
                }
            }
        }
        // This clears the flag again 30 ms after every resume, whatever state the activity is in
        // by then, because GlobalScope is not tied to this activity's lifecycle.
        GlobalScope.launch {
            delay(30L)
            val scanImpl = ScanStateHolder.instance
            scanImpl?.scanRunning = false
        }
    }

    fun onToFinishPage(functionType: FunctionType) {
        val notificationCount = viewModel.getNotificationCount()
        val function = FunctionType.NOTIFY_CLEAN
        val app = AppContextHolder.getApp()
        val preferences = CleanStats.preferences
        // The single-function key is set to 1 first, then the use count is read and written back
        // plus one; a count of 4 is stored as 5.
        preferences.getPrefs(app).edit().putLong("key_single_func_" + function.identity, 1L).apply()
        CleanStats.updateSingleFunction(function, 1L)
        val useCount = CleanStats.getFunctionCount(function)
        preferences.getPrefs(AppContextHolder.getApp()).edit().putLong("key_func_" + function.identity, useCount + 1L).apply()
        // A result type of 2 marks a run that found no notifications, and 0 is used for any other
        // count.
        val resultType = if (notificationCount == 0) 2 else 0
        CleanResultLauncher.launch(this, function, StepResult(notificationCount), fromRecall, fromRecommend, resultType) {
            // The launcher's callback closes this screen once the result flow has been started.
            finish()
        }
    }

    override fun onBackDialogShown() {
        val fragment = supportFragmentManager.findFragmentById(2131362184)
        if (fragment is NotificationScanFragment) {
            // The reference is nulled after cancelling, so a later call finds nothing left to
            // cancel.
            val animator = fragment.animator
            if (animator != null) {
                animator.cancel()
                fragment.animator = null
            }
        }
    }

    override fun onContentReady() {
        val fragment = supportFragmentManager.findFragmentById(2131362184)
        // Progress only starts if the scan fragment is currently in the container; the guide and
        // details fragments are left alone.
        if (fragment is NotificationScanFragment) {
            fragment.startProgressAnimation()
        }
    }
}
