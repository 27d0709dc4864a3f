/*
 * Finds devices on the local Wi-Fi network from the kernel neighbour table. Construction reads
 * DHCP and connection data from WifiManager into shared NetworkUtils fields (gatewayAddress,
 * currentSsid, wifiSecurity, hostIndex). The networkInterface property, declared after init, then
 * resolves the interface from gatewayAddress. readNeighbourTable parses each line with
 * parseArpTableLine when that interface is known and with parseProcArpLine otherwise, adding only
 * unseen IPs to deviceList. probeTargets lists addresses, and sendNetbiosProbe sends one datagram
 * to a given one.
 */
package com.cyritix.froobly.mad.function.security.scan

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.cyritix.froobly.mad.function.security.SecurityDefenseController
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.arpLinePattern
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.currentSsid
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.dhcpGateway
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.gatewayAddress
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.getOuiPrefix
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.hostIndex
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.intToIp
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.isIpv4
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.nextIp
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.packetTemplate
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.readWifiMac
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.scanTotal
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.unknownSsid
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils.wifiSecurity
import j5.AppContextHolder
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface
import kotlinx.coroutines.Job

class NetworkScanner {

    companion object {
        /**
         * JVM system property keys: one overrides the table path, the other replaces the computed
         * probe list.
         */
        const val NEIGHBOUR_TABLE = "net.scan.neighbour_table"
        const val PROBE_HOST = "net.scan.probe_host"

        fun parseProcArpLine(line: String): DeviceBean? {
            val parts = line.split("\\s+".toRegex())
            if (parts.size > 4) {
                try {
                    val foundCount = parts[0]
                    val macStr = parts[3]
                    val dev = parts[5]

                    // Filter out 00:00:00:00:00:00
                    if (macStr != "00:00:00:00:00:00" && isIpv4(foundCount)) {
                        // Get vendor
                        val prefix = getOuiPrefix(macStr)
                        val data = MacVendorTable.vendorsByPrefix
                        // An OUI prefix missing from the table gets a placeholder vendor "Unknown"
                        // with type 6, so the device is still returned.
                        var vendor: VendorInfo? = if (data.containsKey(prefix)) data[prefix] as VendorInfo? else null
                        if (vendor == null) {
                            // Unknown
                            vendor = VendorInfo(prefix, "Unknown", 6)
                        }

                        return DeviceBean(macStr, foundCount, vendor.vendor, vendor.macType)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }


        /**
         * Sends one UDP datagram from packetTemplate to port 137, the NetBIOS name service port,
         * and never waits for a reply, so the 200 ms soTimeout has no effect on sending. Every
         * failure, including an unresolvable host, is ignored, and the socket is closed in
         * finally.
         */
        fun sendNetbiosProbe(targetIp: String) {
            var socket: DatagramSocket? = null
            try {
                socket = DatagramSocket()
                val address = InetAddress.getByName(targetIp)
                val data = packetTemplate
                val packet = DatagramPacket(data, data.size, address, 137)
                socket.soTimeout = 200
                socket.send(packet)
            } catch (ignored: Exception) {
            } finally {
                try {
                    socket?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Found devices in discovery order. readNeighbourTable changes this list and ipList only while
     * holding this list's lock.
     */
    val deviceList = arrayListOf<DeviceBean>()
    val nameList = arrayListOf<String>()
    @JvmField var scanJob: Job? = null
    @JvmField var arpJob: Job? = null
    val ipList = arrayListOf<String>()
    @JvmField var callback: SecurityDefenseController? = null

    /**
     * Runs before networkInterface is initialized, because Kotlin runs initializers in declaration
     * order. gatewayAddress must be set here for that lookup to find an interface. Any exception
     * is printed and stops the remaining steps.
     */
    init {
        val appContext = AppContextHolder.getApp()
        try {
            val wifiManager =
                appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            scanTotal = 16777215
            hostIndex = 255 // (2^8 - 1)

            // Local address and gateway from DHCP
            val dhcp = wifiManager.dhcpInfo
            if (dhcp != null) {
                val ipAddress = dhcp.ipAddress
                dhcpGateway = dhcp.gateway
                // gatewayAddress is built from the device's own DHCP ipAddress, while the gateway
                // integer goes to dhcpGateway.
                gatewayAddress = InetAddress.getByName(intToIp(ipAddress))
            }


            // Connection info: BSSID and SSID
            val info = wifiManager.connectionInfo
            if (info != null) {
                var bssid = info.bssid
                if (bssid != null) {
                    bssid = bssid.replace('-', ':') // Simple normalization
                }
                readWifiMac()
                try {
                    currentSsid = info.ssid
                } catch (e: Exception) {
                    e.printStackTrace()
                    currentSsid = unknownSsid
                }

                // The quote characters around the SSID are stripped, so "\"HomeNet\"" becomes
                // HomeNet. An empty SSID, or one whose read threw, becomes unknownSsid.
                if (!TextUtils.isEmpty(currentSsid)) {
                    currentSsid = currentSsid!!.replace("\"", "")
                } else {
                    currentSsid = unknownSsid
                }

                val enabled = wifiManager.isWifiEnabled
                // Stays empty when Wi-Fi is off, when nothing matches, or when no security type is
                // found.
                wifiSecurity = ""
                if (enabled) {
                    val currentWifiInfo = wifiManager.connectionInfo
                    val configuredNetworks =
                        wifiManager.configuredNetworks
                    // With no saved configurations, the code falls back to scan results, which are
                    // read only when checkSelfPermission returns 0 (granted).
                    if (configuredNetworks == null || configuredNetworks.isEmpty()) {
                        val app = AppContextHolder.getApp()
                        val permission = "android.permission.ACCESS_COARSE_LOCATION"
                        val granted = (if (TextUtils.isEmpty(permission)) -1
                        else ContextCompat.checkSelfPermission(app, permission)) == 0
                        if (granted) {
                            val scanResults = wifiManager.scanResults
                            if (scanResults != null) {
                                for (scanResult in scanResults) {
                                    // The first scan result whose SSID matches ends the loop. Its
                                    // capabilities are checked for WEP, then PSK, then EAP; for
                                    // example, "[WPA2-PSK-CCMP][ESS]" gives PSK.
                                    val ssid1 = scanResult.SSID.replace("\"", "")
                                    if (currentSsid == ssid1) {
                                        if (scanResult.capabilities.contains("WEP")) {
                                            wifiSecurity = "WEP"
                                        } else if (scanResult.capabilities.contains("PSK")) {
                                            wifiSecurity = "PSK"
                                        } else if (scanResult.capabilities.contains("EAP")) {
                                            wifiSecurity = "EAP"
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        for (config in configuredNetworks) {
                            if (config == null) continue

                            var ssid2 = config.SSID
                            if (TextUtils.isEmpty(ssid2)) {
                                continue
                            }

                            ssid2 = ssid2.replace("\"", "")
                            // A saved configuration matches only when both its unquoted SSID and
                            // its networkId equal the current connection's.
                            if (currentSsid == ssid2 && currentWifiInfo.networkId == config.networkId) {
                                // Bits 1, 2 and 3 are WifiConfiguration.KeyMgmt WPA_PSK, WPA_EAP
                                // and IEEE8021X, and the first bit that is set decides the result.
                                if (config.allowedKeyManagement[1]) { wifiSecurity = "PSK"; break }
                                if (config.allowedKeyManagement[2]) { wifiSecurity = "EAP"; break }
                                if (config.allowedKeyManagement[3]) { wifiSecurity = "EAP"; break }

                                // If none of those bits is set, a non-null first WEP key marks the
                                // network as WEP.
                                val wepKey = config.wepKeys[0]
                                if (wepKey != null) wifiSecurity = "WEP"
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null when no interface holds gatewayAddress or the lookup throws (for example, when
     * gatewayAddress is unset). readNeighbourTable then uses parseProcArpLine instead.
     */
    private val networkInterface: NetworkInterface? = try {
        NetworkInterface.getByInetAddress(gatewayAddress)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Reads groups 1, 3, 4 and 6 of arpLinePattern as IP, type, MAC and interface. It must be
     * called only while networkInterface is non-null.
     */
    fun parseArpTableLine(line: String): DeviceBean? {
        val matcher = arpLinePattern.matcher(line)
        if (!matcher.find()) return null

        val ip = matcher.group(1)
        val type = matcher.group(3)
        val mac = matcher.group(4)
        val device = matcher.group(6)

        if (device != networkInterface!!.displayName || mac == "00:00:00:00:00:00") return null
        // Only rows whose type contains "2" become devices, so "0x2" passes and "0x0" returns
        // null. Unknown vendors fall back as in parseProcArpLine.
        if (type.contains("2")) {
            val prefix = getOuiPrefix(mac)
            Log.d("NetworkScanner", "hwaddr::$mac")
            val data = MacVendorTable.vendorsByPrefix
            var vendorInfo: VendorInfo? = null

            if (data.containsKey(prefix)) {
                vendorInfo = data[prefix] as VendorInfo?
            }
            if (vendorInfo == null) {
                vendorInfo = VendorInfo(prefix, "Unknown", 6)
            }
            return DeviceBean(mac, ip, vendorInfo.vendor, vendorInfo.macType)
        }
        return null
    }


    /**
     * Reads the neighbour table (system property net.scan.neighbour_table, else /proc/net/arp)
     * and lists each device not seen yet. Without the Wi-Fi interface every line of the table
     * counts.
     */
    fun readNeighbourTable() {
        // A missing or unreadable file ends the call silently, leaving deviceList unchanged.
        val lines = try {
            File(System.getProperty(NEIGHBOUR_TABLE, "/proc/net/arp")!!).readLines()
        } catch (e: Exception) {
            return
        }
        // Skips the header line.
        for (line in lines.drop(1)) {
            val device = (if (networkInterface != null) parseArpTableLine(line) else parseProcArpLine(line)) ?: continue
            // The IP check and both adds happen under one lock, so concurrent reads never add the
            // same IP twice.
            synchronized(deviceList) {
                if (!ipList.contains(device.ip)) {
                    deviceList.add(device)
                    ipList.add(device.ip)
                }
            }
        }
    }

    /**
     * The hosts to probe: the one the system property net.scan.probe_host names, else every other
     * host of the local /24.
     */
    fun probeTargets(): List<String> {
        // When PROBE_HOST is set, that single host replaces the whole list.
        System.getProperty(PROBE_HOST)?.let { return listOf(it) }
        val local = gatewayAddress?.address ?: return emptyList()
        var ip = (local[0].toInt() and 255) or ((local[1].toInt() and 255) shl 8) or ((local[2].toInt() and 255) shl 16)
        val targets = ArrayList<String>()
        // Calls nextIp hostIndex - 1 times (254 when hostIndex is 255) and leaves out any
        // candidate whose text equals the local address.
        repeat(hostIndex - 1) {
            ip = nextIp(ip)
            if (intToIp(ip) != gatewayAddress?.hostAddress) targets.add(intToIp(ip))
        }
        return targets
    }
}
