package com.cyritix.froobly.mad.function.flowmonitor

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The per-network loads read the stats manager set by the screen: per-app bytes, sorted, and the totals. */
@RunWith(AndroidJUnit4::class)
class FlowStatsProbeTest {
    @Test
    fun loadsBothNetworksSortedWithTotals() {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        for ((pkg, uid) in listOf("com.example.video" to 10101, "com.example.chat" to 10102)) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; this.uid = uid; name = pkg }
            })
        }
        NetworkStatsHelper.statsManager = FakeNetworkStats.manager(app,
            mapOf(10101 to (3_000_000L to 1_000_000L), 10102 to (500_000L to 500_000L)),
            mapOf(10101 to (10_000_000L to 0L), 10102 to (20_000_000L to 0L)))
        val vm = FlowStatsViewModel()
        vm.loadFlowList(1)
        vm.loadFlowList(2)
        val end = System.currentTimeMillis() + 5000
        while ((vm.appList.isEmpty() || vm.pendingList.isEmpty() || vm.selectedSort.value == null) &&
            System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf(4_000_000L, 1_000_000L), vm.appList.map { it.usedBytes })
        assertEquals(listOf(20_000_000L, 10_000_000L), vm.pendingList.map { it.usedBytes })
        assertEquals("4.8 MB", vm.isScanning.value?.title.toString())
        assertEquals("28.6 MB", vm.selectedSort.value?.title.toString())
    }
}
