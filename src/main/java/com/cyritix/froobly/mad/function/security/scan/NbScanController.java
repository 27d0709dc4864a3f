/*
 * Keeps one current NetworkScanner and replaces it on each startScan, cancelling the old scanner's
 * jobs so only the newest scan keeps running. The controller's listener is copied into the new
 * scanner's callback once, so it must be set before startScan, and later changes do not reach a
 * running scan.
 */
package com.cyritix.froobly.mad.function.security.scan;

import com.cyritix.froobly.mad.function.security.SecurityDefenseController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.Job;

public final class NbScanController {
    public SecurityDefenseController listener;
    public NetworkScanner task;
    /**
     * Built on first access under a synchronized lock, so concurrent callers share one controller.
     */
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NbScanControllerFactory.INSTANCE);

    public final void startScan() {
        NetworkScanner networkScanner = this.task;
        if (networkScanner != null) {
            Job oldScanJob = networkScanner.scanJob;
            if (oldScanJob != null) {
                oldScanJob.cancel((java.util.concurrent.CancellationException) null);
            }
            Job oldArpJob = networkScanner.arpJob;
            if (oldArpJob != null) {
                oldArpJob.cancel((java.util.concurrent.CancellationException) null);
            }
        }
        NetworkScanner networkScanner2 = new NetworkScanner();
        this.task = networkScanner2;
        networkScanner2.callback = this.listener;
        Job scanJob = networkScanner2.scanJob;
        if (scanJob != null) {
            scanJob.cancel((java.util.concurrent.CancellationException) null);
        }
        Job arpJob = networkScanner2.arpJob;
        if (arpJob != null) {
            arpJob.cancel((java.util.concurrent.CancellationException) null);
        }
        // The ARP job starts before the scan job; both are stored on the scanner so the next
        // startScan can cancel them.
        networkScanner2.arpJob = NbScanTask.startArpJob(networkScanner2);
        networkScanner2.scanJob = NbScanTask.startScanJob(networkScanner2);
    }
}
