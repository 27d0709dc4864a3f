/*
 * Runnable that sets the scan fragment's mobileUsageLiveData to true, and since LiveData.setValue
 * is used, it must run on the main thread.
 */
package com.cyritix.froobly.mad.function.flowmonitor;

public final class FlowSortScanEnabler implements Runnable {

   public final FlowSortScanFragment fragment;

   public FlowSortScanEnabler(FlowSortScanFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      FlowSortScanFragment fragment = this.fragment;
      fragment.getViewModel().mobileUsageLiveData.setValue(Boolean.TRUE);
   }
}
