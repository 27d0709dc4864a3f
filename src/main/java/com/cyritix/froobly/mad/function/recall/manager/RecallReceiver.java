/*
 * Broadcast receiver whose behavior is fixed by the kind passed to its constructor. Kinds 0 and 1
 * handle the dismissal of a recall notification: they read the RecallData and launch counter from
 * the intent, report a cancel through NotificationHelper, and let NotificationAlert drop its
 * record. Any other kind watches system broadcasts that signal leaving for the home screen or
 * recent apps, and forwards each one to AdsHomeKeyHandler.onHomeKey.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.global.ads.internal.AdsHomeKeyHandler;
import com.global.ads.internal.HomeKeyReceiver;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;

import java.util.Objects;

import kotlin.Pair;
import maps.PairMapBuilder;

public final class RecallReceiver extends BroadcastReceiver {
    // 0: notification cancelled by the user, 1: notification removed, otherwise: home key / system dialog events
    public final int kind;

    public RecallReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        // Starts at -1, so a reason that matches none of the string cases below falls to the
        // default and does nothing.
        int reasonIndex = -1;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                // Nothing happens unless the intent carries both the RecallData and a cancel type
                // string, and that string becomes the tracked cancel reason.
                if (intent != null) {
                    RecallData recallData = (RecallData) intent.getParcelableExtra("key_data");
                    if (recallData != null) {
                        String stringExtra = intent.getStringExtra("key_recall_cancel_type");
                        if (stringExtra != null) {
                            // A missing launch counter is reported as -1.
                            NotificationHelper.trackCancel(stringExtra, recallData, intent.getIntExtra("del_launch_counter", -1),
                                    PairMapBuilder.mapOf(new Pair<>("present_mod", "notification")));
                            int intExtra = intent.getIntExtra("key_notify_id", -1);
                            // Any failure while cancelling is swallowed, so the record removal
                            // below still runs. A missing id gives -1.
                            try {
                                NotificationManagerCompat.from(context).cancel(intExtra);
                            } catch (Exception unused) {
                            }
                            String tag = NotificationAlert.TAG;
                            NotificationAlert.onNotificationRemoved(intent);
                        }
                    }
                }
                return;
            case 1:
                if (intent != null) {
                    RecallData recallData2 = (RecallData) intent.getParcelableExtra("key_data");
                    int intExtra2 = intent.getIntExtra("del_launch_counter", -1);
                    // Unlike kind 0, the removal is recorded for any non-null intent. The cancel
                    // is tracked only when RecallData is present, and then with the fixed reason
                    // "notification_remove".
                    if (recallData2 != null) {
                        NotificationHelper.trackCancel("notification_remove", recallData2, intExtra2,
                                PairMapBuilder.mapOf(new Pair<>("present_mod", "notification")));
                    }
                    String tag = NotificationAlert.TAG;
                    NotificationAlert.onNotificationRemoved(intent);
                }
                return;
            default:
                {
                    Context appContext = AdsHomeKeyHandler.appContext;
                    Objects.toString(intent);
                    // This branch calls getAction on the intent directly, so it expects a non-null
                    // intent. A fullscreen state change counts as a home press only when state is
                    // "toHome" and channel is "gesture", both compared ignoring case.
                    if ("com.miui.fullscreen_state_change".equals(intent.getAction())) {
                        String state = intent.getStringExtra("state");
                        String channel = intent.getStringExtra("channel");
                        if ("toHome".equalsIgnoreCase(state) && "gesture".equalsIgnoreCase(channel)) {
                            HomeKeyReceiver.HomeKeyType type = HomeKeyReceiver.HomeKeyType.HOME;
                            AdsHomeKeyHandler.onHomeKey();
                        }
                    } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                        // A null reason skips both switches.
                        String reason = intent.getStringExtra("reason");
                        if (reason != null) {
                            switch (reason) {
                                case "recentapps":
                                    reasonIndex = 0;
                                    break;
                                case "homekey":
                                    reasonIndex = 1;
                                    break;
                                case "fs_gesture":
                                    reasonIndex = 2;
                                    break;
                                default:
                                    break;
                            }
                            // Recent apps, the home key and fs_gesture all lead to the same
                            // onHomeKey call. Any other reason, index -1, does nothing.
                            switch (reasonIndex) {
                                case 0:
                                    {
                                        HomeKeyReceiver.HomeKeyType type = HomeKeyReceiver.HomeKeyType.HOME;
                                        AdsHomeKeyHandler.onHomeKey();
                                        break;
                                    }
                                case 1:
                                    {
                                        HomeKeyReceiver.HomeKeyType type = HomeKeyReceiver.HomeKeyType.HOME;
                                        AdsHomeKeyHandler.onHomeKey();
                                        break;
                                    }
                                case 2:
                                    {
                                        HomeKeyReceiver.HomeKeyType type = HomeKeyReceiver.HomeKeyType.HOME;
                                        AdsHomeKeyHandler.onHomeKey();
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
