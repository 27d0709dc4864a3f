package com.cyritix.froobly.mad.core

import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.util.AppUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

@RunWith(AndroidJUnit4::class)
class StorageUsageTest {
    @Test
    fun storageUsageReadsTheMountedVolume() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // 4096-byte blocks: 4_096_000_000 total, 1_024_000_000 available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 250_000, 250_000)
        val usage = AppUtil.getStorageUsage()
        assertEquals(3_072_000_000L, usage.use.size)
        assertEquals(1_024_000_000L, usage.free.size)
        assertEquals(75, usage.percent)
        assertEquals("2.9GB/3.8GB", "${usage.use.text}/${usage.total.text}")
        assertEquals("3.1", usage.use.sizeDecimal.value)
        assertEquals(0, AppUtil.buildUsageInfo(0L, 0L, 0L).percent)
    }

    @Test
    fun sizeFormatting() {
        assertEquals("2MB", AppUtil.formatSizeDecimal(2_340_000, true))
        assertEquals("2.3MB", AppUtil.formatSizeDecimal(2_340_000, false))
        assertEquals("976.6KB", AppUtil.formatSizeBinary(1_000_000, false))
        assertEquals("1.0MB", AppUtil.formatSizeBinary(1_030_000, false))
        assertArrayEquals(arrayOf("4.8", "MB"), AppUtil.formatSizeBinaryParts(5_000_000, false))
        assertEquals("0B", AppUtil.formatSizeBinary(-5, false))
        assertEquals("1.5GB", AppUtil.formatSizeDecimal(1_500_000_000, true))
    }
}
