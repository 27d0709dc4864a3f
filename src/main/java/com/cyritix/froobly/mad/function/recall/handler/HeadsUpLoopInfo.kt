/*
 * Holds the state of one repeating heads-up notification: a shared builder, the recall data it
 * renders, and records of which contents and templates have already been used. updateBuilder
 * prepares each round. In the first round (loopState 1) it shows the original template. In later
 * rounds it may swap the content, the template or both, depending on two preferences, then
 * rebuilds the intent. It then calls showNotification, which attaches a PendingIntent and
 * RemoteViews to the builder without posting anything. matchedInfos is fetched once, lazily, and
 * then only shrinks.
 */
package com.cyritix.froobly.mad.function.recall.handler

import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import app.notification.NotificationViewBuilder
import app.util.AppUtils
import remoteviews.RemoteViewsFactory
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig
import com.cyritix.froobly.mad.function.recall.manager.RecallConfig
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import com.lbe.notification.nano.RecallProto

data class HeadsUpLoopInfo(
    val builder: NotificationCompat.Builder,
    val launchCounter: Int,
    var type: FunctionType,
    val notificationCountEveryTrigger: Int,
    val drawable: Drawable?,
    val regexScene: String,
    val data: RecallData,
) {
    /**
     * Also the prefix of the per-notification group key, and it is mixed into the custom hashCode.
     */
    val channelId = "heartfit"
    /**
     * Stays null until the first non-first round of updateBuilder; content config 3 removes each
     * pick from it.
     */
    var matchedInfos: ArrayList<RecallProto.NotificationInfo>? = null
    /**
     * Only the value 1 is tested here; it selects the first-round path in updateBuilder.
     */
    var loopState = 1
    /**
     * RecallHeadsUpHandler.removeLoopByNotifyId searches this set to find which loop a returned
     * notification belongs to.
     */
    val notifyIds = mutableSetOf<Int>()
    var selectedIndex = -1
    /**
     * Templates excluded from random choice; the first round always adds the original template.
     */
    val shownContents = mutableSetOf<String>()

    fun showNotification(notifyId: Int) {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        // Using notifyId as the request code gives each notification its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras when the same id is reused.
        val pendingIntent = PendingIntent.getActivity(MApp.instance, notifyId, data.intent, flags)
        builder.setContentIntent(pendingIntent)
        val templateView = NotificationViewBuilder().buildNotificationViews(data.uiTemplate, data, launchCounter, drawable, notifyId)
        val contentView = RemoteViewsFactory.buildCompactViews(data.uiTemplate, data, drawable)
        // From S on, the compact view is the collapsed layout and the template is the expanded
        // one; before S, the template serves as both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContent(contentView)
            builder.setCustomContentView(contentView)
            builder.setCustomBigContentView(templateView)
        } else {
            builder.setContent(templateView)
            builder.setCustomContentView(templateView)
        }
        builder.setCustomHeadsUpContentView(templateView)
    }

    /**
     * Reads both configs, sets the group and either shows the first round unchanged or picks new
     * content and/or template before showing.
     */
    suspend fun updateBuilder(context: Context, notifyId: Int) {
        val contentConfig = AppUtils.getPrefsManager(context).getPreferences("page_recall")
            .getInt("rc_ntf_content_config", 1)
        val styleConfig = AppUtils.getPrefsManager(context).getPreferences("page_recall")
            .getInt("rc_ntf_style_config", 1)
        // For example, notifyId 7 gives group "heartfit_7", so each notification id gets its own
        // group.
        builder.setGroup(channelId + "_" + notifyId)
        if (loopState == 1) {
            shownContents.add(data.uiTemplate)
            data.intent.putExtra("key_notify_id", notifyId)
            showNotification(notifyId)
            return
        }
        // 1 keeps both the content and the template as they are
        if (contentConfig == 1 && styleConfig == 1) {
            return
        }

        // Keeps entries of the same scene with a different content id whose action has a
        // configured task.
        if (matchedInfos == null) {
            val originMatchedInfos = RecallConfig.instance.api.fetchNotifications()
                .filter { it.scene == regexScene }
                .filter { it.contentId != data.content.contentId }
                .filter { it.action in RecallActionConfig.configs }
            matchedInfos = ArrayList(originMatchedInfos)
        }

        val localMatchedInfos = matchedInfos ?: return

        // 2 picks a random entry each time, 3 also never picks it again
        if (contentConfig == 2 || contentConfig == 3) {
            // Returns null once the list is empty (after mode 3 removes every entry), and the
            // current content is then kept.
            val selectedResult = localMatchedInfos.randomOrNull()
            if (selectedResult != null) {
                if (contentConfig == 3) {
                    localMatchedInfos.remove(selectedResult)
                }
                data.content = RecallConfig.instance.buildContent(selectedResult, regexScene, data.triggerExtras)
                val recallTask = RecallActionConfig.configs[data.content.action]
                // Takes the function type of the action's configured task, or keeps data.type when
                // the action has none.
                type = recallTask?.functionType ?: data.type
                data.type = type
            }
        }

        if (styleConfig == 2 || styleConfig == 3) {
            // Copies the list, so removing shown templates leaves the content's own list intact.
            val ntfTemplates = ArrayList(data.content.notificationTemplate as List<String>).apply {
                removeAll(shownContents)
            }

            // For example, templates [A,B,C] with A already shown gives B or C; in mode 3, once
            // all three are shown, the current template is kept.
            val selectedUi = ntfTemplates.randomOrNull() ?: data.uiTemplate
            if (styleConfig == 3) {
                shownContents.add(selectedUi)
            }

            data.uiTemplate = selectedUi
        }

        // The notify id is put after the rebuild so it lands on the intent left in data.intent.
        NotificationHelper.buildNotificationIntent(data, launchCounter)
        data.intent.putExtra("key_notify_id", notifyId)
        showNotification(notifyId)
    }

    /**
     * Mixes the constructor values and channelId; type is a var, so the hash changes whenever
     * updateBuilder replaces it.
     */
    override fun hashCode(): Int {
        var result = builder.hashCode()
        result = result * 31 + launchCounter
        result = result * 31 + type.hashCode()
        result = result * 31 + channelId.hashCode()
        result = result * 31 + notificationCountEveryTrigger
        result = result * 31 + (drawable?.hashCode() ?: 0)
        result = result * 31 + regexScene.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }

    /**
     * Lists only the constructor values and channelId, not the loop's mutable bookkeeping.
     */
    override fun toString(): String {
        return "LoopInfo(builder=" + builder + ", launchCounter=" + launchCounter + ", type=" + type + ", channelId=" + channelId +
            ", notificationCountEveryTrigger=" + notificationCountEveryTrigger + ", drawable=" + drawable + ", regexScene=" + regexScene + ", data=" + data + ")"
    }
}
