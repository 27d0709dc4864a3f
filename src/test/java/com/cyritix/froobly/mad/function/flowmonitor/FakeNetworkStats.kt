/*
 * Builds a genuine NetworkStatsManager whose backing stats service is a pair of dynamic proxies,
 * so code under test reads fixed byte counts through the normal platform API. The service proxy
 * answers any openSession call with the session proxy. The session turns each summary query into a
 * NetworkStats table built from the Wi-Fi map or the mobile map. Both maps are captured when
 * manager() is called, so later changes to the caller's maps are not seen.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStats
import android.net.NetworkTemplate
import java.lang.reflect.Proxy

/**
 * A real NetworkStatsManager over a stats service that answers from the given per-uid bytes
 * (uid to rx/tx), one map for mobile and one for Wi-Fi, the way the platform service would.
 */
object FakeNetworkStats {
    /**
     * Each map goes from uid to a pair of received bytes (first) and sent bytes (second).
     */
    fun manager(
        context: Context,
        mobile: Map<Int, Pair<Long, Long>>,
        wifi: Map<Int, Pair<Long, Long>>,
    ): NetworkStatsManager {
        // Builds one row per map entry, each with one packet in each direction and tag 0, so
        // totals equal the sums of the given bytes.
        fun statsFor(template: NetworkTemplate, perUid: Boolean): NetworkStats {
            // Every template whose match rule is not Wi-Fi is answered from the mobile map.
            val data = if (template.matchRule == NetworkTemplate.MATCH_WIFI) wifi else mobile
            // The map size is passed as the initial capacity.
            var stats = NetworkStats(System.currentTimeMillis(), data.size)
            for ((uid, bytes) in data) {
                // insertEntry returns the stats to keep using, so the result is reassigned;
                // summary queries get uid -1 and per-uid queries get the real uid.
                stats = stats.insertEntry("iface", if (perUid) uid else -1, 0, 0, bytes.first, 1, bytes.second, 1, 0)
            }
            return stats
        }
        // Any session method other than the three summary calls returns null.
        val session = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(INetworkStatsSession::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getDeviceSummaryForNetwork", "getSummaryForNetwork" -> statsFor(args[0] as NetworkTemplate, false)
                "getSummaryForAllUid" -> statsFor(args[0] as NetworkTemplate, true)
                else -> null
            }
        } as INetworkStatsSession
        // Matching by prefix covers every openSession variant of the service interface.
        val service = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(INetworkStatsService::class.java)
        ) { _, method, _ ->
            if (method.name.startsWith("openSession")) session else null
        } as INetworkStatsService
        // The stats service is passed in directly, so the manager never looks up the system one.
        return NetworkStatsManager(context, service)
    }
}
