package com.cyritix.froobly.mad.core

import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.AppNodes
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.base.FunctionType
import node.BaseNode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import prefs.PrefStoreEditor
import prefs.PrefsEditor
import prefs.SpStore

@RunWith(AndroidJUnit4::class)
class PrefStoresTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    private val manager = AppUtils.getPrefsManager(app)

    @Test
    fun flagsWrittenUnderOneNameReadUnderTheOthers() {
        BaseNode.setBooleanPref("has_show_guide", false)
        assertFalse(AppNodes.commonNode.getBoolean("has_show_guide", true))
        assertFalse(preferences.PrefStore.getBoolean("has_show_guide", true))
        assertFalse(app.getSharedPreferences("common", 0).getBoolean("has_show_guide", true))

        // The editors take the long value first.
        PrefStoreEditor(AppNodes.prefs).putLong(42L, "security_last_time").apply()
        assertEquals(42L, storage.PrefStores.common.getLong("security_last_time", -1))

        PrefsEditor(manager.getPreferences("splash")).putBoolean("key_request_notification", false).save()
        assertFalse(AppUtils.getPrefsManager(app).getPreferences("splash").getBoolean("key_request_notification", true))
    }

    @Test
    fun everyDefaultStoreIsPageDefault() {
        app.getSharedPreferences("page_default", 0).edit().putBoolean("key_fgs_entry_show", false)
            .putStringSet("key_event_black_list", setOf("a")).commit()
        for (store in listOf(manager.defaultPrefs, manager.defaultPreferences, manager.defaultPrefs(),
            manager.prefStore, SpStore.get(app).preferences(), AppNodes.defaultPrefs)) {
            assertFalse(store.getBoolean("key_fgs_entry_show", true))
        }
        assertEquals(setOf("a"), manager.defaultPrefs.getStringSet("key_event_black_list", null))
    }

    @Test
    fun remoteValuesAndListeners() {
        val ads = manager.getPreferences("page_ads_control")
        ads.edit().putString("ads_page_list", "[\"home\",\"clean\"]").putStringSet("key_ads", setOf("x"))
            .putLong("home_interval", 60_000L).commit()
        assertArrayEquals(arrayOf("home", "clean"), ads.getStringArray("ads_page_list", arrayOf()))
        assertArrayEquals(arrayOf("x"), ads.getStringArray("key_ads", arrayOf()))
        assertArrayEquals(arrayOf("d"), ads.getStringArray("missing", arrayOf("d")))

        assertNull(ads.getInterval("clean_interval"))
        val interval = ads.getInterval("home_interval")!!
        assertTrue(interval.isElapsed())

        val seen = mutableListOf<String?>()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> seen.add(key) }
        manager.defaultPreferences.registerKeyListener("precise_policy", listener)
        manager.defaultPrefs.edit().putBoolean("precise_policy", true).commit()
        manager.defaultPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        manager.defaultPrefs.edit().putBoolean("precise_policy", false).commit()
        assertEquals(listOf("precise_policy"), seen)
    }

    @Test
    fun usageCountersJoinCleanStats() {
        stats.CleanStats.addUseCount(FunctionType.NETWORK_SECURITY, 1L)
        stats.CleanStats.addUseCount(FunctionType.NETWORK_SECURITY, 2L)
        assertEquals(3L, cleanstats.CleanStats.totalScanSize(FunctionType.NETWORK_SECURITY))
        assertEquals(0L, cleanstats.CleanStats.totalCleanSize(FunctionType.GARBAGE_CLEAN))
    }
}
