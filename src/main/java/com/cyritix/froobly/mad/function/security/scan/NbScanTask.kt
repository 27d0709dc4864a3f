@file:JvmName("NbScanTask")
@file:OptIn(DelicateCoroutinesApi::class)

package com.cyritix.froobly.mad.function.security.scan

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The ARP reader: loads the vendor table once, then reads the neighbour table every 500 ms until it is cancelled. */
fun startArpJob(scanner: NetworkScanner): Job = GlobalScope.launch(Dispatchers.Default) {
    if (MacVendorTable.vendorsByPrefix.isEmpty()) {
        loadMacData1()
        loadMacData2()
    }
    while (isActive) {
        scanner.readNeighbourTable()
        delay(500)
    }
}

/**
 * The subnet probe: a NetBIOS name query to each host so that the neighbour table fills, then,
 * a second later, the last read of the table and the devices found to the callback.
 */
fun startScanJob(scanner: NetworkScanner): Job = GlobalScope.launch {
    val targets = scanner.probeTargets()
    NetworkUtils.scanTotal = targets.size
    NetworkUtils.scanProgress = 0
    for (ip in targets) {
        if (!isActive) return@launch
        NetworkScanner.sendNetbiosProbe(ip)
        NetworkUtils.scanProgress++
    }
    delay(1000)
    scanner.arpJob?.cancel()
    scanner.readNeighbourTable()
    scanner.callback?.startScan(synchronized(scanner.deviceList) { ArrayList(scanner.deviceList) })
}
