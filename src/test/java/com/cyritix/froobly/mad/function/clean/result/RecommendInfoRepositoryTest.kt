/*
 * Calls getRecommendInfos twice on a cleared shared list, with com.whatsapp installed, leaving out
 * a different function each time, and compares the sets of card types.
 */
package com.cyritix.froobly.mad.function.clean.result

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.base.FunctionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The cards offered after a clean: the page's own function is left out of that page only. */
@RunWith(AndroidJUnit4::class)
class RecommendInfoRepositoryTest {
    @Test
    fun excludedCardIsLeftOutOfThatCallOnly() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Cleared first, so a list cached by another test does not decide this one.
        RecommendInfoRepository.recommendInfoList.clear()

        val afterJunk = RecommendInfoRepository.getRecommendInfos(context, FunctionType.GARBAGE_CLEAN).map { it.recommendType }
        val afterWhatsApp = RecommendInfoRepository.getRecommendInfos(context, FunctionType.WHAT_APPS_CLEAN).map { it.recommendType }

        val always = setOf(FunctionType.APP_USAGE, FunctionType.NOTIFY_CLEAN, FunctionType.DEVICE_INFO, FunctionType.FLOW_MONITOR)
        assertEquals(always + FunctionType.WHAT_APPS_CLEAN, afterJunk.toSet())
        // GARBAGE_CLEAN, left out of the first call, is back in the second, and WHAT_APPS_CLEAN
        // goes the other way round.
        assertEquals(always + FunctionType.GARBAGE_CLEAN, afterWhatsApp.toSet())
    }
}
