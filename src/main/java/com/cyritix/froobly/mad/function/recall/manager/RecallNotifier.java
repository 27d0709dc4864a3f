/*
 * Builds recall notifications. An instance keeps pending launch requests keyed by an int, a Coil
 * image loader for icons, and a main-thread handler whose messages fire a request's cancel
 * callback. The static showNotification takes an icon drawable that has already been loaded. It
 * checks that notifications and the channel are allowed and logs a launch event. Then, depending
 * on a stored launch type, it either hands the builder to RecallHeadsUpHandler or finishes it with
 * content, views and intents and queues it on RecallHeadsUpLoopHandler.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import analytics.Analytics;
import appcontext.AppContextHolder;
import app.util.AppUtils;
import com.cyritix.froobly.mad.MApp;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.recall.handler.HeadsUpLoopInfo;
import com.cyritix.froobly.mad.function.recall.handler.RecallHeadsUpHandler;
import com.cyritix.froobly.mad.function.recall.handler.RecallHeadsUpLoopHandler;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;
import app.notification.NotificationViewBuilder;
import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import remoteviews.RemoteViewsFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RecallNotifier {
    public final Context context;
    public final long debounceMillis;
    /**
     * The handler looks requests up here by the message's what value. A missing entry means that
     * message does nothing.
     */
    public final ConcurrentHashMap<Integer, RecallLaunchRequest> pendingNotifications;
    public final ImageLoader imageLoader;
    public final Handler handler;

    public RecallNotifier(Context context2) {
        this.context = context2;
        this.debounceMillis = 2000L;
        this.pendingNotifications = new ConcurrentHashMap<>();
        MApp app = AppContextHolder.getApp();
        ImageLoader.Builder builder = new ImageLoader.Builder(app);
        // One decoder factory is added to the default components.
        builder.components(new ComponentRegistry.Builder().add(new GifDecoder.Factory()).build());
        this.imageLoader = builder.build();
        // An icon download that has not ended when its message (what = launchCounter) comes due
        // takes the resource-icon path.
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            RecallLaunchRequest request = this.pendingNotifications.get(msg.what);
            if (request != null) {
                request.cancelCallback.invoke(request, msg.what);
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            return true;
        });
    }

    public static final void showNotification(Drawable drawable, RecallData recallData, LaunchStyle launchStyle, RecallActionConfig recallActionConfig, int launchCounter) {
        Context context = AppContextHolder.getApp();
        NotificationManagerCompat from = NotificationManagerCompat.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        // When notifications are off for the whole app, only a failure event with reason
        // notification_disable is logged, and nothing is built.
        if (!from.areNotificationsEnabled()) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("reason", "notification_disable");
            Analytics.logEvent("popup_notification_fail", linkedHashMap, null);
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            // The two literals differ, so areEqual is false and the channel with id "heartfit_" is
            // the one deleted before "heartfit" is created.
            from.deleteNotificationChannel(Intrinsics.areEqual("heartfit", "heartfit_") ? "heartfit" : "heartfit_");
            NotificationChannel channel = new NotificationChannel("heartfit", context.getString(2131951709), NotificationManager.IMPORTANCE_HIGH);
            // Sound is null and vibration is off. If the channel already exists, creating it again
            // keeps settings the user has changed, so the importance read back below may not be
            // IMPORTANCE_HIGH.
            channel.setSound(null, new AudioAttributes.Builder().setUsage(5).build());
            channel.enableVibration(false);
            channel.setShowBadge(true);
            from.createNotificationChannel(channel);
            NotificationChannel notificationChannel = from.getNotificationChannel("heartfit");
            // A channel that exists with importance 0, the value of IMPORTANCE_NONE, is blocked,
            // so the method logs channel_disable and stops. A null channel makes the expression 1
            // and the build continues.
            if ((notificationChannel != null && notificationChannel.getImportance() == 0 ? 0 : 1) == 0) {
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                linkedHashMap2.put("reason", "channel_disable");
                Analytics.logEvent("popup_notification_fail", linkedHashMap2, null);
                return;
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "heartfit");
        builder.setAutoCancel(true);
        builder.setSmallIcon(2131231313);
        builder.setOngoing(false);
        builder.setContentTitle(context.getResources().getString(2131951709));
        builder.setDefaults(8);
        builder.setVibrate(null);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231313));
        builder.setGroupSummary(false);
        builder.setPriority(1);
        builder.setOnlyAlertOnce(false);
        // The stored launch type is 1 when unset. Type 1 finishes the notification here, type 3
        // goes to RecallHeadsUpHandler, and any other value stops once the launch event is logged.
        int launchType = AppUtils.getPrefsManager(context).getPreferences("page_recall").getInt("key_rc_notification_lp_type", 1);
        String scene = recallData.scene;
        RecallContentEntity recallContentEntity = recallData.content;
        // the launch track value joins the configured style values
        ArrayList styles = new ArrayList();
        String notification = launchStyle.notification;
        if ((notification != null && notification.length() != 0 ? 0 : 1) == 0) {
            styles.add(notification);
        }
        String dialog = launchStyle.dialog;
        if ((dialog != null && dialog.length() != 0 ? 0 : 1) == 0) {
            styles.add(dialog);
        }
        String fsiDialog = launchStyle.fsiDialog;
        // Unlike notification and dialog, fsiDialog is kept even when empty, and only null is
        // skipped. Example: notification "a", dialog null and fsiDialog "" give two elements, "a"
        // and "", each passed through LaunchTrackValueFormatter and joined with ", ".
        if (fsiDialog != null) {
            styles.add(fsiDialog);
        }
        String style = kotlin.collections.CollectionsKt.joinToString(styles, ", ", "", "", -1, "...",
                LaunchTrackValueFormatter.INSTANCE);
        // These checks run after both values have been read, so a null scene or content throws
        // here, before any event is logged.
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(recallContentEntity, "content");
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        linkedHashMap3.put("style", style);
        linkedHashMap3.put("launch_counter", launchCounter);
        linkedHashMap3.put("scene", scene);
        linkedHashMap3.put("glb_trigger", recallData.trigger);
        String fsiEnv = NotificationHelper.getFsiEnv(AppContextHolder.getApp());
        // fsi_env is added only when NotificationHelper returns a value, so the event may lack
        // that key.
        if (fsiEnv != null) {
            linkedHashMap3.put("fsi_env", fsiEnv);
        }
        NotificationHelper.putContentParams(linkedHashMap3, recallContentEntity);
        Analytics.logEvent("event_recall_notification_dialog_launch", linkedHashMap3, null);
        if (launchType != 1) {
            // type 3 hands the notification to the heads-up loop handler
            if (launchType == 3) {
                RecallHeadsUpHandler recallHeadsUpHandler = RecallHeadsUpHandler.sInstance.getValue();
                FunctionType functionType = recallData.type;
                String sceneKey = NotificationHelper.resolveSceneKey(recallData.scene);
                // A scene with no key is passed on as an empty string instead of null.
                String sceneValue = sceneKey == null ? "" : sceneKey;
                // The repeat count is read from preferences, with default 1, only when the channel
                // is enabled and the SDK is above 28. Otherwise it is fixed at 1.
                int repeatCount = recallHeadsUpHandler.isChannelEnabled("heartfit") && sdkInt > 28
                        ? AppUtils.getPrefsManager(recallHeadsUpHandler.context).getPreferences("page_recall").getInt("rc_ntf_count_every_trigger", 1) : 1;
                HeadsUpLoopInfo headsUpLoopInfo = new HeadsUpLoopInfo(builder, launchCounter, functionType, repeatCount, drawable, sceneValue, recallData);
                recallHeadsUpHandler.pendingLoops.add(headsUpLoopInfo);
                // At most one message 1 is queued, however many loops are added before it runs.
                if (!recallHeadsUpHandler.hasMessages(1)) {
                    recallHeadsUpHandler.sendEmptyMessage(1);
                }
            }
        } else {
            String tag = NotificationAlert.TAG;
            // One fresh id from NotificationAlert's counter serves as the notification id, the
            // PendingIntent request code and the group suffix.
            int addAndGet = NotificationAlert.getInstance().notificationIdCounter.addAndGet(1);
            NotificationAlert.prepareBuilder(builder, addAndGet, context);
            Intent intent = recallData.intent;
            // The id travels under key_notify_id, the same key RecallReceiver reads when it
            // cancels a notification.
            intent.putExtra("key_notify_id", addAndGet);
            int flags = sdkInt >= 31 ? 201326592 : 134217728;
            // Using the id as the request code gives each notification its own PendingIntent,
            // instead of one shared by every notification with an equal intent.
            PendingIntent activity = PendingIntent.getActivity(AppContextHolder.getApp(), addAndGet, intent, flags);
            Intrinsics.checkNotNullExpressionValue(activity, "getActivity(\n           \u2026ntent, flag\n            )");
            builder.setContentIntent(activity);
            RemoteViews views = new NotificationViewBuilder().buildNotificationViews(recallData.uiTemplate, recallData, launchCounter, drawable, addAndGet);
            RemoteViews compactViews = RemoteViewsFactory.buildCompactViews(recallData.uiTemplate, recallData, drawable);
            // Example: id 5 gives group "heartfit_5", so each notification sits in a group of its
            // own.
            builder.setGroup("heartfit_" + addAndGet);
            // On SDK 31 and above, the collapsed view uses the compact layout and the full layout
            // appears only when expanded. Below 31, the full layout serves both. The heads-up view
            // uses the full layout in every case.
            if (sdkInt >= 31) {
                builder.setContent(compactViews);
                builder.setCustomContentView(compactViews);
                builder.setCustomBigContentView(views);
            } else {
                builder.setContent(views);
                builder.setCustomContentView(views);
            }
            builder.setCustomHeadsUpContentView(views);
            RecallHeadsUpLoopHandler.Companion.get()
                    .enqueueNotification(builder, addAndGet, launchCounter, recallActionConfig.functionType);
            NotificationAlert.registerNotification(addAndGet, context);
            NotificationAlert.getInstance().trackEvent("event_recall_notification_dialog_show", context, addAndGet, recallData, launchCounter);
            builder.setDeleteIntent(NotificationAlert.createDeleteIntent(context, recallData, launchCounter, addAndGet));
        }
    }
}
