/*
 * Click handler that logs the settings-click analytics event, then starts SettingActivity with the
 * context returned by MApp.getContext().
 */
package com.cyritix.froobly.mad.function.main

import analytics.Analytics
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.main.me.setting.SettingActivity

class TitleSettingsClick(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("event_settings_click")
        SettingActivity.start(MApp.getContext())
    }
}
