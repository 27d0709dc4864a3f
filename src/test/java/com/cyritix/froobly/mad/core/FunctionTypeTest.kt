/*
 * Pins the routing and ad keys of every FunctionType. Each value except NULL must give an
 * opening-ad id longer than six characters and its own trackSource, and all values must have
 * distinct identities. The second test fixes the scene names built from the individual adConfig
 * fields.
 */
package com.cyritix.froobly.mad.core

import com.cyritix.froobly.mad.function.base.FunctionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FunctionTypeTest {
    /**
     * NULL is left out because its pageKey is empty.
     */
    private val routed = FunctionType.values().filter { it != FunctionType.NULL }

    @Test
    fun routingKeysOfEveryFunction() {
        // The router only shows the opening ad for ids longer than 6 ("main_" + pageKey).
        routed.forEach { assertTrue(it.name, ("main_" + it.adConfig.pageKey).length > 6) }
        // "main_" + "" is only 5 characters, so NULL never gets the opening ad.
        assertEquals("", FunctionType.NULL.adConfig.pageKey)
        // Events and the recall table tell functions apart by trackSource, the usage counters by identity.
        assertEquals(routed.size, routed.map { it.trackSource }.toSet().size)
        assertEquals(FunctionType.values().size, FunctionType.values().map { it.identity }.toSet().size)
        assertEquals(FunctionType.FLOW_MONITOR, FunctionType.valueOf(FunctionType.FLOW_MONITOR.name))
    }

    @Test
    fun adKeysMatchTheScenesThePagesName() {
        // Each adConfig field must yield the scene name that the pages use once its prefix is
        // added.
        assertEquals("return_app_usage_standalone", "return_" + FunctionType.APP_USAGE.adConfig.adKey)
        assertEquals("return_device_info_standalone", "return_" + FunctionType.DEVICE_INFO.adConfig.returnAdKey)
        assertEquals("return_cellular_data_standalone", "return_" + FunctionType.FLOW_MONITOR.adConfig.returnScene)
        assertEquals("recall_junk_clean_standalone", "recall_" + FunctionType.GARBAGE_CLEAN.adConfig.scene)
        assertEquals("junk_clean_bottom_banner", FunctionType.GARBAGE_CLEAN.adConfig.placement)
        assertEquals("main_network_speed_finish_standalone", "main_" + FunctionType.NETWORK_SPEED.adConfig.pageName)
    }
}
