/*
 * Lets the user switch the resident notification toolbar on or off from one button. onCreate seeds
 * a Compose state with the current on/off value. The status text and the button label both read
 * that state, so a press redraws them together. The press calls setToolbarEnabled with the
 * opposite value, which saves it, updates the state and then starts or stops the service.
 */
package com.cyritix.froobly.mad.function.notificationbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.service.TrendCleanService
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.NotificationSpHolder
import com.cyritix.froobly.mad.function.util.compose.FitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.TitleBar

/**
 * Settings page of the resident notification toolbar: shows whether it is on and switches it
 * (user_set_notification_toolbar). On starts the resident service, off stops it and removes the
 * notification.
 */
class NotificationToolbarActivity : AppCompatActivity() {

    /**
     * The state lives in the activity rather than being remembered in composition. It is set once
     * in onCreate and afterwards changes only through setToolbarEnabled.
     */
    private val toolbarOn = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before setContent, so the first composition already shows the current
        // state.
        toolbarOn.value = AppUtil.isForegroundServiceEnabled()
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0D0A4E))) {
                FitSystemWindowSpace()
                // Back only finishes the activity; nothing needs saving on exit because each
                // toggle is saved at once.
                TitleBar(R.string.notification_toolbar_title, Color(0xFF0D0A4E)) { finish() }
                Text(
                    text = stringResource(R.string.notification_toolbar_desc),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                Text(
                    text = stringResource(if (toolbarOn.value) R.string.notification_toolbar_state_on else R.string.notification_toolbar_state_off),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // enable is always true, so the button works in both states, and each press
                // inverts toolbarOn.
                NotificationBarComposables.CommonButton(
                    modifier = Modifier.fillMaxWidth(),
                    content = stringResource(if (toolbarOn.value) R.string.notification_toolbar_turn_off else R.string.notification_toolbar_turn_on),
                    enable = true,
                ) {
                    setToolbarEnabled(!toolbarOn.value)
                }
            }
        }
    }

    private fun setToolbarEnabled(enabled: Boolean) {
        // apply() writes the preference asynchronously, so the state change and the service call
        // below do not wait for the disk write.
        NotificationSpHolder.mSp.edit().putBoolean("user_set_notification_toolbar", enabled).apply()
        toolbarOn.value = enabled
        // Turning on calls AppUtil.startTrendClean with false. Turning off stops TrendCleanService
        // and then cancels notification id 10101.
        if (enabled) {
            AppUtil.startTrendClean(false)
        } else {
            stopService(Intent(this, TrendCleanService::class.java))
            NotificationManagerCompat.from(this).cancel(10101)
        }
    }

    companion object {
        /**
         * Outside an Activity, startActivity needs FLAG_ACTIVITY_NEW_TASK. An Activity caller
         * opens the page in its own task instead.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NotificationToolbarActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
