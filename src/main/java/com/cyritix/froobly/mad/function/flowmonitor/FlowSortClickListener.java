/*
 * Handles clicks on the flow-monitor screens, and classId picks both the action and how target is
 * cast. Code 0 opens the system usage-access settings from the scan fragment's permission dialog,
 * and code 1 closes that dialog. Any other code goes back from the FlowSortActivity. Codes 0 and 1
 * also log an analytics event tagged with the flow-monitor source.
 */
package com.cyritix.froobly.mad.function.flowmonitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.dialog.BaseDialog;

import java.util.LinkedHashMap;

import scan.ScanStateHolder;

import track.EventTracker;

public final class FlowSortClickListener implements View.OnClickListener {

   /**
    * Codes 0 and 1 need a FlowSortScanFragment as target, and any other code needs a
    * FlowSortActivity, or the cast fails.
    */
   public final int classId;
   public final Object target;

   public FlowSortClickListener(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int classId = this.classId;
      Object target = this.target;
      switch (classId) {
         case 0: {
            FlowSortScanFragment fragment = (FlowSortScanFragment) target;
            ScanStateHolder tracker = ScanStateHolder.instance;
            if (tracker != null) {
               // Set before the launch attempt, so it stays set even if opening the settings
               // fails.
               tracker.scanResultPending = true;
            }

            Context context = fragment.requireContext();
            try {
               Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
               if (!(context instanceof Activity)) {
                  // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a context
                  // that is not an Activity.
                  intent.addFlags(268435456);
               }

               fragment.getLauncher().launch(intent);
               // Runs only if launch did not throw, so a failed launch leaves the fragment with no
               // pending scan.
               fragment.setPendingScan(true);
            } catch (Throwable e) {
               // the usage access settings screen may be unavailable on some devices
            }

            LinkedHashMap map = new LinkedHashMap();
            map.put("authority", FunctionType.FLOW_MONITOR.getTrackSource());
            EventTracker.logEvent("event_authority_dialog_click", map, null);
            return;
         }
         case 1: {
            FlowSortScanFragment fragment = (FlowSortScanFragment) target;
            BaseDialog dialog = fragment.getPermissionDialog();
            if (dialog != null) {
               dialog.dismiss();
            }

            // Closing the dialog without usage access also leaves the screen, and a user who
            // already has access stays.
            if (!FlowSortScanFragment.hasUsageAccess()) {
               ComponentActivity activity = fragment.getActivity();
               if (activity != null) {
                  activity.onBackPressed();
               }
            }

            LinkedHashMap map = new LinkedHashMap();
            map.put("authority", FunctionType.FLOW_MONITOR.getTrackSource());
            EventTracker.logEvent("event_authority_dialog_close", map, null);
            return;
         }
         default: {
            FlowSortActivity activity = (FlowSortActivity) target;
            activity.onBackPressed();
            return;
         }
      }
   }
}
