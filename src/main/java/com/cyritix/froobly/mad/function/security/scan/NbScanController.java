package com.cyritix.froobly.mad.function.security.scan;

import com.cyritix.froobly.mad.function.security.SecurityDefenseController;

import kotlin.LazyThreadSafetyMode;
import kotlin.g_2;
import kotlin.i_2;

import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.x0_2;

/**
 * The shared instance is created lazily, with creation synchronized.
 */
public final class NbScanController {
    public SecurityDefenseController listener;
    public NetworkScanner task;
    public static final g_2 instance = i_2.c(LazyThreadSafetyMode.SYNCHRONIZED, NbScanEngine$Companion$instance$2.INSTANCE);

    /**
     * Both jobs of the previous scanner are cancelled before it is replaced, so an old scan
     * doesn't keep running next to the new one.
     */
    public final void startScan() {
        NetworkScanner networkScanner = this.task;
        if (networkScanner != null) {
            l1_2 oldScanJob = networkScanner.scanJob;
            if (oldScanJob != null) {
                oldScanJob.cancel(null);
            }
            l1_2 oldArpJob = networkScanner.arpJob;
            if (oldArpJob != null) {
                oldArpJob.cancel(null);
            }
        }
        NetworkScanner networkScanner2 = new NetworkScanner();
        this.task = networkScanner2;
        // The listener is copied when the scan starts; a listener set later does not reach the
        // running scanner.
        networkScanner2.callback = this.listener;
        l1_2 scanJob = networkScanner2.scanJob;
        if (scanJob != null) {
            scanJob.cancel(null);
        }
        l1_2 arpJob = networkScanner2.arpJob;
        if (arpJob != null) {
            arpJob.cancel(null);
        }
        x0_2 scope = x0_2.a;
        // arpJob is started and assigned before scanJob.
        networkScanner2.arpJob = kotlin.reflect.full.a_2.R(scope, k0_2.a, null, new NbScanTask$start$1(networkScanner2, null), 2);
        networkScanner2.scanJob = kotlin.reflect.full.a_2.R(scope, null, null, new NbScanTask$start$2(networkScanner2, null), 3);
    }
}
