/*
 * Sets up a Compose screen with a transparent status bar, a day count since the stored install
 * time, and per-feature cleaning and scan totals from CleanStats copied into a SettingViewModel.
 * All values are set in onCreate before setContent, so the page sees them on first composition.
 * The page gets that model and a back-press callback.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.theme.CleanMasterTheme
import com.cyritix.froobly.mad.function.util.AppUtil
import appcontext.AppContextHolder
import installinfo.InstallTimeStore
import cleanstats.CleanStats
import java.util.Calendar
import java.util.Date

class UsageRecordsActivity : AppCompatActivity()
{
    private val page = UsageRecordsPage()
    private val viewModel = SettingViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.setTransparentStatusBar(this)
        // Exceptions from setting these flags are ignored so the screen still opens.
        try {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } catch (_: Exception) {
        }

        InstallTimeStore.getInstallTime(AppContextHolder.getContext())
        // Read after the call above; Date(installTime) treats it as epoch milliseconds.
        val installTime = InstallTimeStore.installTime
        val currentTime = System.currentTimeMillis()

        val firstUse = Calendar.getInstance().apply { time = Date(installTime) }
        val today = Calendar.getInstance().apply { time = Date(currentTime) }

        // Days are counted inclusively, so the install day itself gives 1.
        var pureUseDays = (today[Calendar.DAY_OF_YEAR] - firstUse[Calendar.DAY_OF_YEAR]) + 1
        // Add the length of every year passed since the first use
        val yearCursor = firstUse.clone() as Calendar
        // Adds the length of each year from the install year up to last year, with
        // getActualMaximum giving 366 for leap years. Example: install on day 364 of a 365-day
        // year and today on day 2 of the next gives 2 - 364 + 1 = -361, plus 365, which is 4.
        while (yearCursor[Calendar.YEAR] < today[Calendar.YEAR]) {
            pureUseDays += yearCursor.getActualMaximum(Calendar.DAY_OF_YEAR)
            yearCursor.add(Calendar.YEAR, 1)
        }

        viewModel.selectedIndex.value = pureUseDays
        viewModel.cacheSize.value =
            CleanStats.totalCleanSize(FunctionType.GARBAGE_CLEAN)
        viewModel.junkSize.value =
            CleanStats.totalCleanSize(FunctionType.WHAT_APPS_CLEAN)
        viewModel.totalSize.value =
            CleanStats.totalCleanSize(FunctionType.TIKTOK_CLEAN)

        viewModel.itemCount.value = CleanStats.totalCleanSize(FunctionType.NOTIFY_CLEAN).toInt()
        viewModel.scanState.value = CleanStats.totalScanSize(FunctionType.NETWORK_SECURITY).toInt()
        viewModel.selectedCount.value = CleanStats.totalScanSize(FunctionType.BATTERY_OPT).toInt()

        setContent {
            CleanMasterTheme(false) {
                page.ContentWidget({
                    onBackPressed()
                }, viewModel)
            }
        }
    }
}
