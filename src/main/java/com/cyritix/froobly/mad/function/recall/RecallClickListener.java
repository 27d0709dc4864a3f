package com.cyritix.froobly.mad.function.recall;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.c;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;

import kotlinx.coroutines.k0_2;
import app.util.AppUtils;

/**
 * One listener type serves every button on the recall test screen. actionId picks the action in
 * onClick, so renumbering a case changes which action a button runs.
 */
public final class RecallClickListener implements View.OnClickListener {
    public final int actionId;
    public final RecallTestActivity activity;

    public RecallClickListener(RecallTestActivity recallTestActivity, int actionId) {
        this.actionId = actionId;
        this.activity = recallTestActivity;
    }

    private final void openContentUtil(RecallTestActivity recallTestActivity, View view) {
        RecallReminder recallReminder = RecallTestActivity.Companion;
        c.m(recallTestActivity, "this$0");
        recallTestActivity.startActivity(new Intent(recallTestActivity, RContentUtilActivity.class));
    }

    private final void launchStateChangeAlert(RecallTestActivity recallTestActivity, View view) {
        RecallReminder recallReminder = RecallTestActivity.Companion;
        c.m(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "State_Change_State_Alert");
    }

    private final void showScenes(View view, RecallTestActivity recallTestActivity) {
        RecallReminder recallReminder = RecallTestActivity.Companion;
        c.m(recallTestActivity, "this$0");
        TextView textView = recallTestActivity.getBinding().scenesView;
        // A missing key gives the empty default array, which Gson writes as "[]". Only a null
        // result gives empty text. Example: a stored {"a","b"} is shown as ["a","b"].
        String[] scenes = AppUtils.getPrefsManager(view.getContext()).getPreferences("GlobalAds").getStringArray("scenes", new String[0]);
        String str;
        if (scenes == null) {
            str = "";
        } else {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Class cls = scenes.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                // Passing the runtime array class makes Gson write the String[] as a plain JSON
                // array of strings.
                gson.toJson(scenes, cls, gson.newJsonWriter(stringWriter));
                str = stringWriter.toString();
                c.l(str, "gsonInstance().toJson(obj)");
            } catch (IOException e2) {
                throw new JsonIOException(e2);
            }
        }
        textView.setText(str);
    }

    private final void launchAppUsageAlert(RecallTestActivity recallTestActivity, View view) {
        RecallReminder recallReminder = RecallTestActivity.Companion;
        c.m(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "App_Usage_Alert");
    }

    private final void launchJunkCleanAlert(RecallTestActivity recallTestActivity, View view) {
        RecallReminder recallReminder = RecallTestActivity.Companion;
        c.m(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "Junk_Clean_Alert");
    }

    private final void launchNotificationCleanAlert(RecallTestActivity recallTestActivity, View view) {
        RecallReminder recallReminder = RecallTestActivity.Companion;
        c.m(recallTestActivity, "this$0");
        RecallTestActivity.launchRecall(recallTestActivity, "Notification_Clean_Alert");
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any actionId outside 0 to 19, negative ones included, reaches the default branch and
        // launches Cellular_Data_Alert.
        switch (this.actionId) {
            case 0:
                openContentUtil(this.activity, view);
                return;
            case 1:
                RecallReminder recallReminder = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "File_Manage_Video_Alert");
                return;
            case 2:
                RecallReminder recallReminder2 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "File_Manage_Image_Alert");
                return;
            case 3:
                RecallReminder recallReminder3 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "son_elapsed");
                return;
            case 4:
                RecallReminder recallReminder4 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "Return_To_Return_Alert");
                return;
            case 5:
                launchStateChangeAlert(this.activity, view);
                return;
            case 6:
                RecallReminder recallReminder5 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                // The "$...$_inner_test" names are different keys from the bare alert names. Case
                // 8 and case 4 launch different keys even though both contain
                // Return_To_Return_Alert.
                RecallTestActivity.launchRecall(this.activity, "$Bright_On_Bright_Alert$_inner_test");
                return;
            case 7:
                RecallReminder recallReminder6 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Ring_And_Ring_Alert$_inner_test");
                return;
            case 8:
                RecallReminder recallReminder7 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Return_To_Return_Alert$_inner_test");
                return;
            case 9:
                RecallReminder recallReminder8 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "$Uninstall_App_Alert$_inner_test");
                return;
            case 10:
                RecallReminder recallReminder9 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                String str = this.activity.selectedOption;
                // While selectedOption is the empty string, the click does nothing.
                if (!(str.length() == 0)) {
                    // The remind work is handed the activity's lifecycle scope, so it is bound to
                    // this activity rather than to the click.
                    kotlin.reflect.full.a_2.R(LifecycleOwnerKt.getLifecycleScope(this.activity), k0_2.c, null, new RecallTestActivity$remindNTp$1(this.activity, str, null), 2);
                    return;
                }
                return;
            case 11:
                RecallReminder recallReminder10 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                // dumpPrefs takes a preferences file name: "GlobalAds" here and "page_recall" in
                // case 13.
                this.activity.dumpPrefs("GlobalAds");
                return;
            case 12:
                RecallReminder recallReminder11 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                Editable text = this.activity.getBinding().fixActionInput.getText();
                // A null Editable ends the click with no effect. An empty input string is still
                // passed on, unlike case 10, which skips empty values.
                if (text != null) {
                    String obj = text.toString();
                    if (obj != null) {
                        kotlin.reflect.full.a_2.R(LifecycleOwnerKt.getLifecycleScope(this.activity), k0_2.c, null, new RecallTestActivity$remindFixAction$1(this.activity, obj, null), 2);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                RecallReminder recallReminder12 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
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
                RecallReminder recallReminder13 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "WhatsApp_Clean_Alert");
                return;
            case 19:
                RecallReminder recallReminder14 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "TikTok_Clean_Alert");
                return;
            default:
                RecallReminder recallReminder15 = RecallTestActivity.Companion;
                c.m(this.activity, "this$0");
                RecallTestActivity.launchRecall(this.activity, "Cellular_Data_Alert");
                return;
        }
    }
}
