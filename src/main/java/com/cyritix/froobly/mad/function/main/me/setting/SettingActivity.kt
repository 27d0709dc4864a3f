/*
 * Builds the settings screen as a Compose layout hosted in an activity, with a logo, a version
 * label and a rounded card of tappable rows. onCreate reads two values before composing: the
 * consent manager reports whether privacy options can be requested, and a stored preference says
 * whether the notification-bar row appears. Both land in Compose-observed properties, so later
 * changes recompose the card. Each row is drawn by SettingItem, and each click handler logs an
 * analytics event where one is written and then opens a screen, dialog, consent form or web page.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.gestures.detectTapGestures
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.notificationbar.NotificationToolbarActivity
import com.cyritix.froobly.mad.function.recall.RecallTestActivity
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.compose.BgSelector
import com.cyritix.froobly.mad.function.util.compose.ModifierBackground
import com.cyritix.froobly.mad.function.util.compose.clickSelectorBg
import com.cyritix.froobly.mad.function.util.compose.titleBar
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.statusBarSpacer
import consent.UmpConsentCallback
import consent.UmpConsentListener
import consent.UmpConsentManager
import analytics.Analytics
import prefs.SpStore
import com.google.android.ump.UserMessagingPlatform
import java.util.Locale

class SettingActivity : AppCompatBaseActivity() {

    companion object {
        /** Opened from the home screen's settings icon, which may pass the application context. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // makes Android throw, so the flag is added only in that case; an Activity context
            // keeps the new screen in the caller's task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The view model is scoped to this activity and only receives consent updates here through
     * onConsentUpdated.
     */
    val viewModel: SwitchViewModel by viewModels()
    /**
     * Backed by mutableStateOf so that setting it from the consent callback after composition
     * recomposes SettingContent and shows or hides the privacy options row.
     */
    var privacyOptionsVisible: Boolean by mutableStateOf(false)
    /**
     * Also Compose state, but it is written only once in onCreate, before setContent, so the first
     * composition already sees it.
     */
    var fgsEntryShown: Boolean by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            // Layout-fullscreen with a transparent status bar lets the background image draw under
            // the status bar; statusBarSpacer in SettingContent restores the gap for the title
            // bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = android.graphics.Color.TRANSPARENT
        }

        // 异步刷新 UMP 状态
        val umpManager = UmpConsentManager.getInstance(this)
        // The same manager is asked twice: this request passes its result to the view model.
        umpManager.requestUpdate(this, viewModel::onConsentUpdated)

        // This second request keeps the boolean from its callback for the privacy options row;
        // false until the callback runs, so the row starts hidden.
        umpManager.requestUpdate(this) { canRequest ->
            privacyOptionsVisible = canRequest
        }

        // 检测是否开启 FGS 通知栏入口开关，只有开启时才展示入口
        fgsEntryShown = SpStore.get(MApp.instance).preferences().getBoolean("key_fgs_entry_show", true)

        // Composed only after both state properties have their starting values.
        setContent { SettingContent() }

    }

    /** 设置页面UI */
    @Composable
    private fun SettingContent() {

        // Captured because inside pointerInput and detectTapGestures the receiver becomes the
        // pointer scope, so plain this would no longer mean the activity.
        val activity = this
        backgroundScreen(bgResId = R.drawable.publish_background) {
            Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top) {
                statusBarSpacer()
                titleBar(title = R.string.paid_apps_main_title, bgColor = Color.Transparent) {
                    // The title bar's back action goes through normal back handling, which
                    // finishes this activity.
                    activity.onBackPressed()
                }
                // 仅在 B0 / B1000 渠道下响应长按
                Image(
                        painter = painterResource(id = R.drawable.setting_logo),
                        contentDescription = "",
                        modifier =
                                Modifier.padding(top = 24.dp).size(78.dp).pointerInput(Unit) {
                                    detectTapGestures(onLongPress = {
                                        val strategyName = "B1".uppercase(Locale.getDefault())
                                        val group3 = "B1".uppercase(Locale.getDefault())
                                        if (strategyName == "B0" || group3 == "B1000") {
                                            AppUtil.autoAlert(activity)
                                        }
                                    })
                                }
                )
                Text(
                        text = stringResource(R.string.paid_apps_version_name),
                        modifier =
                                Modifier.padding(top = 6.dp).pointerInput(Unit) {
                                    detectTapGestures(onLongPress = {
                                        val strategyName = "B1".uppercase(Locale.getDefault())
                                        val group3 = "B1".uppercase(Locale.getDefault())
                                        if (strategyName == "B0" || group3 == "B1000") {
                                            val intent = Intent(activity, RecallTestActivity::class.java)
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            activity.startActivity(intent)
                                        }
                                    })
                                },
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium,
                        color = ColorPalette.paletteColor02
                )
                // weight(1f) makes the card take all height left below the logo and version text;
                // the same top-rounded shape is used for border, background and clip so the
                // corners match, and the final padding insets the rows 6dp inside the clipped
                // area.
                Column(
                        modifier =
                                Modifier.padding(top = 24.dp)
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .border(
                                                0.4.dp,
                                                ColorPalette.paletteColor06,
                                                shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                                        )
                                        .background(
                                                color = ColorPalette.paletteColor24,
                                                shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                                        )
                                        .clip(shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                                        .padding(vertical = 6.dp)
                ) {
                    // Read once in the composable scope, because LocalContext.current cannot be
                    // read inside the click lambda, which is not composable.
                    val context = LocalContext.current
                    // 权限管理（第一项）
                    SettingItem(R.string.manage_ermissions) {
                        Analytics.logEvent("event_manage_ermissions_click")
                        activity.startActivity(Intent(activity, PermissionManagerActivity::class.java))
                    }
                    // FGS 通知栏入口（受开关控制）
                    if (activity.fgsEntryShown) {
                        // Hands the context to NotificationToolbarActivity.start instead of
                        // starting the activity directly.
                        SettingItem(R.string.fgs_setting_entry) {
                            NotificationToolbarActivity.start(context)
                        }
                    }

                    // The rate-us row is shown only while the app instance is not marked verified;
                    // the dialog is shown through this activity's fragment manager and tagged with
                    // the "settings" source.
                    if (!MApp.instance.isVerified) {
                        SettingItem(R.string.feedback) {
                            Analytics.logEvent("event_rate_us_click")
                            CleanNotificationUtils.showRateUsDialog(activity.supportFragmentManager, "settings")
                        }
                    }
                    if (activity.privacyOptionsVisible) {
                        SettingItem(R.string.setting_ump_title) {
                            Analytics.logEvent("event_setting_ump_click")
                            val umpForm = UmpConsentManager.getInstance(activity)
                            val entry = System.currentTimeMillis()
                            // Built for this click only: the listener wraps the manager, the click
                            // time in milliseconds and a callback whose lambda ignores both
                            // arguments.
                            val listenerB = UmpConsentListener(
                                umpForm,
                                entry,
                                UmpConsentCallback(umpForm) { _, _ -> }
                            )
                            // showPrivacyOptionsForm accepts a form-dismissed listener, so
                            // listenerB receives the result when the user closes the form.
                            UserMessagingPlatform.showPrivacyOptionsForm(activity, listenerB)
                        }
                    }
                    SettingItem(R.string.setting_item_privacy_policy) {
                        Analytics.logEvent("event_privacy_policy_click")
                        // The URL comes from a string resource; the web page title is the app name
                        // here and the terms title in the next row.
                        val url = MApp.instance.getString(R.string.privacy_policy)
                        CleanNotificationUtils.openCommonWeb(activity, url, activity.getString(R.string.app_name))
                    }
                    // hideLine is true only for this last row, so no divider is drawn under the
                    // bottom of the card.
                    SettingItem(R.string.setting_item_terms_of_service, hideLine = true) {
                        Analytics.logEvent("event_terms_of_service_click")
                        val url = MApp.instance.getString(R.string.terms_of_service)
                        CleanNotificationUtils.openCommonWeb(activity, url, activity.getString(R.string.terms_and_conditions))
                    }
                }
            }
        }
    }

    /**
     * Draws one 54dp row with the label at the start edge, an arrow at the end edge and an
     * optional 0.5dp bottom divider. clickSelectorBg gets both backgrounds before the 28dp
     * horizontal padding is applied, so the touch area and its background span the full width
     * while the text, arrow and divider are inset.
     */
    @Composable
    private fun SettingItem(
            itemNameResId: Int,
            hideLine: Boolean = false,
            onClick: () -> Unit
    ) {
        Box(
                modifier =
                        Modifier.fillMaxWidth()
                                .height(54.dp)
                                .clickSelectorBg(
                                        BgSelector(
                                                ModifierBackground(ColorPalette.paletteColor04),
                                                ModifierBackground(Color.Transparent)
                                        ),
                                        onClick = onClick
                                )
                                .padding(horizontal = 28.dp)
        ) {
            Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(itemNameResId),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    color = ColorPalette.paletteColor02,
            )
            Image(
                    painter = painterResource(id = R.drawable.arrow_right_icon),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp).align(Alignment.CenterEnd)
            )
            // The divider is aligned to the bottom of the 54dp box and spans the padded width, so
            // it stops 28dp from each side.
            if (!hideLine) {
                Spacer(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .height(0.5.dp)
                                        .align(Alignment.BottomCenter)
                                        .background(ColorPalette.paletteColor05)
                )
            }
        }
    }

}
