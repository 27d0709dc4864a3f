/*
 * Base for function screens that reads launch extras into flags and source fields, cancels a
 * launching notification, and logs an optional tracker event in onCreate. Back goes through
 * shouldShowBackDialog to showBackDialog, which shows a BackInterceptDialog tagged "back_dialog"
 * and then attaches its confirm and cancel callbacks. After a restore, onRestoreInstanceState
 * finds that tagged fragment and sets both callbacks again, because the recreated dialog lacks
 * them. Subclasses supply the FunctionType, which gives the tracking source, and may override the
 * hooks onBackDialogShown, onContentReady and shouldShowBackDialog. fromRecall and fromRecommend
 * feed the dialog arguments, the page-show events and withSourcePrefix.
 */
package com.cyritix.froobly.mad.function.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyritix.froobly.mad.function.dialog.BackInterceptDialog;

import java.util.LinkedHashMap;

import tracker.Analytics;

public abstract class BaseTaskActivity extends AppCompatBaseActivity {
    public static final int NONE = 0;
    /**
     * Bitmask that parseIntentExtras ORs key_flag into; isFlagged tests bit 0.
     */
    public int flags = 0;
    public boolean fromRecall = false;
    public boolean fromRecommend = false;

    /** Leaves the function for Home: marks leaving (bit 0), opens Home and finishes. */
    public void stopBackCall() {
        new BaseTaskActivityStopBackCall1(this).invoke();
    }

    public final void cancelNotification(Intent intent) {
        // Only a key_flag exactly equal to 8 cancels, so 9 does not; a missing extra reads as -1
        // and returns.
        if (intent == null || intent.getIntExtra("key_flag", -1) != 8) {
            return;
        }
        int intExtra = intent.getIntExtra("key_notify_id", -1);
        // A missing id reads as -1 and is skipped; a failure from the notification manager is
        // swallowed so the caller carries on.
        if (intExtra != -1) {
            try {
                NotificationManagerCompat from = NotificationManagerCompat.from(this);
                from.cancel(intExtra);
            } catch (Exception unused) {
            }
        }
    }

    public void showBackDialog() {
        // A leftover dialog under the same tag is dismissed first so two back dialogs never stack.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("back_dialog");
        if (findFragmentByTag instanceof DialogFragment) {
            try {
                ((DialogFragment) findFragmentByTag).dismissAllowingStateLoss();
            } catch (Exception unused) {
            }
        }
        BackInterceptDialog backInterceptDialog = new BackInterceptDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_source", getFunctionType().getTrackSource());
        bundle.putBoolean("key_is_from_recall", this.fromRecall);
        bundle.putBoolean("key_is_from_recommend", this.fromRecommend);
        backInterceptDialog.setArguments(bundle);
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            backInterceptDialog.show(supportFragmentManager, "back_dialog");
            // The flag and the hook run only if show() did not throw.
            this.dialogShown = true;
            onBackDialogShown();
        } catch (Exception unused2) {
        }
        // Callbacks are set after show(); cancel leaves through the return ad and Home, confirm
        // resumes through onContentReady unless the page is already leaving.
        backInterceptDialog.onCancel = new BaseTaskActivityShowBackDialog2(this);
        backInterceptDialog.onConfirm = new BaseTaskActivityShowBackDialog1(this);
    }

    public abstract FunctionType getFunctionType();

    public void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("key_flag")) {
            // ORed so bits already set stay set; for example flags 1 with key_flag 8 gives 9, and
            // isFlagged is still true.
            this.flags = intent.getIntExtra("key_flag", 0) | this.flags;
        }
        // Each field changes only when its extra is present, so an absent key keeps the current
        // value.
        if (intent.hasExtra("key_is_from_recall")) {
            this.fromRecall = intent.getBooleanExtra("key_is_from_recall", false);
        }
        if (intent.hasExtra("key_is_from_recommend")) {
            this.fromRecommend = intent.getBooleanExtra("key_is_from_recommend", false);
        }
    }

    public void onBackDialogShown() {
    }

    @Override
    public void onBackPressed() {
        if (shouldShowBackDialog()) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        parseIntentExtras();
        cancelNotification(intent);
        String stringExtra = getIntent().getStringExtra("key_need_tracker_event");
        String stringExtra1;
        // The event is logged only when the event, property and source extras are all non-null;
        // the property is read only after an event was found.
        if (stringExtra == null || (stringExtra1 = getIntent().getStringExtra("key_need_tracker_property")) == null) {
            return;
        }
        String stringExtra2 = getIntent().getStringExtra("key_need_tracker_source");
        if (stringExtra2 != null) {
            Analytics.logEventWithParam(stringExtra, stringExtra1, stringExtra2);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, this does not re-read extras, so flags and the source fields keep their
        // launch values and only the notification is cancelled.
        cancelNotification(intent);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Lambda fields are not restored with a recreated fragment, so both are set again here;
        // cancel then leaves for Home without the return ad.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("back_dialog");
        if (findFragmentByTag instanceof BackInterceptDialog) {
            BackInterceptDialog backInterceptDialog = (BackInterceptDialog) findFragmentByTag;
            backInterceptDialog.onConfirm = new BaseTaskActivityShowBackDialog1(this);
            backInterceptDialog.onCancel = new BaseTaskActivityOnRestoreInstanceState1(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Marker added before super so it is written into the saved state.
        bundle.putBoolean("key_is_from_restore", true);
        super.onSaveInstanceState(bundle);
    }

    public void onContentReady() {
    }

    public abstract void setFunctionType(FunctionType functionType);

    /** AppUsageActivity and SecurityActivity handle Back themselves. */
    public boolean shouldShowBackDialog() {
        // Returning false lets onBackPressed fall through to the default Back behavior.
        return true;
    }

    public final String withSourcePrefix(String str) {
        // For example "scan" becomes "recall_scan" when fromRecall is set, otherwise "main_scan".
        return (this.fromRecall ? "recall_".concat(str) : "main_".concat(str));
    }

    public final boolean isFlagged() {
        // Checks bit 0 only; flags 9 gives true and flags 8 gives false.
        return (this.flags & 1) == 1;
    }

    /**
     * Set to true in showBackDialog, and only after show() succeeds.
     */
    public boolean dialogShown = false;

    public final void logScanResultPageShow(String str) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("source", str);
        linkedHashMap.put("from_recall", Boolean.valueOf(this.fromRecall));
        // fromRecommend is reported under the key from_finish.
        linkedHashMap.put("from_finish", Boolean.valueOf(this.fromRecommend));
        Analytics.logEventWithParams("event_scan_result_page_show", linkedHashMap, null);
    }

    /** The function's result is on screen. */
    public final void onFunctionComplete(String source) {
        logScanResultPageShow(source);
    }

    /**
     * Same payload as logScanResultPageShow, under the process-page event name.
     */
    public final void logScanProcessPageShow(String str) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("source", str);
        linkedHashMap.put("from_recall", Boolean.valueOf(this.fromRecall));
        linkedHashMap.put("from_finish", Boolean.valueOf(this.fromRecommend));
        Analytics.logEventWithParams("event_scan_process_page_show", linkedHashMap, null);
    }
}
