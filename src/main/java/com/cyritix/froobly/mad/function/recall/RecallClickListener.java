/*
 * Routes each click on the recall test screen to one action, picked by an integer id fixed when
 * the listener is built, so one class can serve many buttons. Most ids pass a fixed key string to
 * RecallTestActivity.launchRecall. The others open RContentUtilActivity, dump a named preference
 * store, show the stored "scenes" array as JSON in a text view, or pass user-chosen or typed text
 * to a remind function. Any id outside 0 to 19 falls to the default branch. The only state used is
 * the held activity, with its binding and its selectedOption field.
 */
package com.cyritix.froobly.mad.function.recall;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;

import app.util.AppUtils;

public final class RecallClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Ids 0 to 19 each have their own case. Any other value,
     * including a negative one, runs the default branch, which launches "Cellular_Data_Alert".
     */
    public final int actionId;
    /**
     * Every branch acts through this activity, which is set once in the constructor and never
     * replaced.
     */
    public final RecallTestActivity activity;

    public RecallClickListener(RecallTestActivity recallTestActivity, int actionId) {
        this.actionId = actionId;
        this.activity = recallTestActivity;
    }

    /**
     * Starts RContentUtilActivity with an explicit intent, using the test activity as the context.
     */
    private final void openContentUtil(RecallTestActivity recallTestActivity, View view) {
        Intrinsics.checkNotNullParameter(recallTestActivity, "this$0");
        recallTestActivity.startActivity(new Intent(recallTestActivity, RContentUtilActivity.class));
    }

    private final void launchStateChangeAlert(RecallTestActivity recallTestActivity, View view) {
        Intrinsics.checkNotNullParameter(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "State_Change_State_Alert");
    }

    /**
     * Writes the "scenes" string array from the "GlobalAds" preference store into the scenesView
     * text as a JSON array, so a stored array of "a" and "b" shows as ["a","b"].
     */
    private final void showScenes(View view, RecallTestActivity recallTestActivity) {
        Intrinsics.checkNotNullParameter(recallTestActivity, "this$0");
        TextView textView = recallTestActivity.getBinding().scenesView;
        // The empty array passed here is the default for a missing key. If the getter returns it,
        // the text becomes [].
        String[] scenes = AppUtils.getPrefsManager(view.getContext()).getPreferences("GlobalAds").getStringArray("scenes", new String[0]);
        String str;
        // A null result sets empty text, so the view never shows the word null.
        if (scenes == null) {
            str = "";
        } else {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Gson gets the runtime class, String[], so it writes the value as a JSON array of
            // strings.
            Class cls = scenes.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(scenes, cls, gson.newJsonWriter(stringWriter));
                str = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(str, "gsonInstance().toJson(obj)");
            } catch (IOException e2) {
                throw new JsonIOException(e2);
            }
        }
        textView.setText(str);
    }

    private final void launchAppUsageAlert(RecallTestActivity recallTestActivity, View view) {
        Intrinsics.checkNotNullParameter(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "App_Usage_Alert");
    }

    private final void launchJunkCleanAlert(RecallTestActivity recallTestActivity, View view) {
        Intrinsics.checkNotNullParameter(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "Junk_Clean_Alert");
    }

    private final void launchNotificationCleanAlert(RecallTestActivity recallTestActivity, View view) {
        Intrinsics.checkNotNullParameter(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "Notification_Clean_Alert");
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its one action, so a single click never runs more than one
        // branch.
        switch (this.actionId) {
            case 0:
                openContentUtil(this.activity, view);
                return;
            case 1:
                // Each inline branch first checks that the activity is non-null, so it fails at
                // once rather than inside launchRecall.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "File_Manage_Video_Alert");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "File_Manage_Image_Alert");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "son_elapsed");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "Return_To_Return_Alert");
                return;
            case 5:
                launchStateChangeAlert(this.activity, view);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Bright_On_Bright_Alert$_inner_test");
                return;
            case 7:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Ring_And_Ring_Alert$_inner_test");
                return;
            case 8:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Return_To_Return_Alert$_inner_test");
                return;
            case 9:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Uninstall_App_Alert$_inner_test");
                return;
            case 10:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // selectedOption is read when the click happens, not when the listener is built,
                // so the latest choice is used.
                String str = this.activity.selectedOption;
                // An empty selection does nothing. Only a non-empty option reaches remindNTp.
                if (!(str.length() == 0)) {
                    RemindNTpKt.remindNTp(this.activity, str);
                    return;
                }
                return;
            case 11:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Dumps the "GlobalAds" preference store, the same store that case 14 reads the
                // scenes from.
                this.activity.dumpPrefs("GlobalAds");
                return;
            case 12:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // A null Editable does nothing. Unlike case 10, an empty typed string is still
                // passed to remindFixAction.
                Editable text = this.activity.getBinding().fixActionInput.getText();
                if (text != null) {
                    String obj = text.toString();
                    if (obj != null) {
                        RemindFixActionKt.remindFixAction(this.activity, obj);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Same dump as case 11, but for the "page_recall" store.
                this.activity.dumpPrefs("page_recall");
                return;
            case 14:
                showScenes(view, this.activity);
                return;
            case 15:
                launchAppUsageAlert(this.activity, view);
                return;
            case 16:
                launchJunkCleanAlert(this.activity, view);
                return;
            case 17:
                launchNotificationCleanAlert(this.activity, view);
                return;
            case 18:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "WhatsApp_Clean_Alert");
                return;
            case 19:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "TikTok_Clean_Alert");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "Cellular_Data_Alert");
                return;
        }
    }
}
