/*
 * Fetches recall notification content from the server for the device's system language and turns
 * failures into an empty list. The public fetch calls a private request on the IO dispatcher,
 * which builds a request, asks NotificationRepo, and wraps either the response or the caught
 * exception in an ApiResult. Private helpers also handle timed refresh cycles, resetting or
 * building new response messages, and preloading images with Coil without showing them.
 */
package com.cyritix.froobly.mad.function.api

import android.content.res.Resources
import app.AppContextHolder
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.cyritix.froobly.mad.function.recall.manager.entity.PreloadImageBean
import com.lbe.notification.nano.RecallProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RecallApi {
    /** The recall contents the app's server holds for the system language; none when the call fails. */
    suspend fun fetchNotifications(): List<RecallProto.NotificationInfo> {
        val result = requestServerNotification()
        // The success payload is cast to NotificationResponse, and its array is copied into a
        // List.
        return if (result is ApiResultSuccess) (result.result as RecallProto.NotificationResponse).notifications.toList()
        else emptyList()
    }

    // 定时获取云端通知数据
    private suspend fun updateNotification()  {
        println("recall notification:  updateNotification ")
        freshRecallDataDelay()
    }

    // 随机延迟 10 秒到 5 分钟后刷新通知
    private suspend fun peekNotificationDelay() {
        // Math.random() is in [0, 1), so the delay runs from 10000 ms up to just under 300000 ms;
        // for example, 0.5 gives 10000 + 145000 = 155000 ms.
        val delayDuration = (10000 + Math.random() * (300 * 1000 - 10000)).toLong()
        delay(delayDuration)
        updateNotification()
    }

    // 随机延迟 10 秒到 5 分钟后刷新通知
    private suspend fun freshRecallDataDelay() {
        // freshRecallDataDelay and updateNotification call each other, so each wait leads to a log
        // line and then another random wait.
        val delayDuration = (10000 + Math.random() * (300 * 1000 - 10000)).toLong()
        delay(delayDuration)
        updateNotification()
    }
    // 请求云端通知
    private suspend fun requestServerNotification(): ApiResult = withContext(Dispatchers.IO) {
        try {
            val req = RecallProto.NotificationRequest().apply {
                // Resources.getSystem() reads the system configuration, not the app's own, and
                // locales[0] is the first preferred locale; language gives its bare code, such as
                // "en".
                languageCode = Resources.getSystem().configuration.locales[0].language
            }
            println("recall notification:  request.languageCode:"+req.languageCode)
            val resp = NotificationRepo.getNotification(req)
            if (resp.isSuccess && resp.successData != null) {
                val data = resp.successData!! as RecallProto.NotificationResponse
                data.notifications.forEach {
                    println("recall notification:  payload:"+it.content + " "+it.title + " "+it.language+" "+it.desc)
                }
                ApiResultSuccess(data)
            } else {
                // A failed response is thrown here so the catch below wraps it the same way as any
                // other exception, including a failed cast.
                throw Exception(resp.errorMsg)
            }
        } catch (e: Exception) {
            ApiResultError(e)
        }
    }
    // 删除通知
    private suspend fun clearNotification(response: RecallProto.NotificationResponse): RecallProto.NotificationResponse {
        // Resets the given message in place and returns the same object, so every holder of that
        // reference sees it cleared.
        response.clear()
        return response
    }
    // 更新云端通知
    private fun updateNotificationResponse(
        newResponse: RecallProto.NotificationResponse,
        oldResponse: RecallProto.NotificationResponse
    ): RecallProto.NotificationResponse {
       return newResponse
    }
    // 预加载图片,异步线程加载,不显示
    private fun preloadImageRequests(request: Set<PreloadImageBean>) {
        val context = AppContextHolder.getApp()
        // A new loader is built on each call, with GIF decoding added so animated images can be
        // decoded.
        val imageLoader = ImageLoader.Builder(context)
            .components {
                add(GifDecoder.Factory())
            }
            .build()

        request.forEach { imageBean ->
            val coilRequest = ImageRequest.Builder(context)
                .data(imageBean.path)

            // A header that fails to add is skipped on its own, so the other headers and the
            // request still go ahead.
            imageBean.header.value.toMap().forEach { (key, value) ->
                try {
                    coilRequest.addHeader(key, value)
                } catch (e: Exception) {
                    // 忽略无效请求头
                }
            }

            // 执行图片加载
            imageLoader.enqueue(coilRequest.build())
        }
    }
private fun reportActionShowResponse(
    contentId: String,
    response: RecallProto.NotificationResponse
): RecallProto.NotificationResponse {
    // Builds a new message instead of changing the input; the notifications array is shared by
    // reference, not copied.
    val result = RecallProto.NotificationResponse()
    // The set removes duplicates: with contentId "a" and earlier ids ["b", "a"], the result holds
    // two ids, "a" then "b".
    val displayedIds = mutableSetOf<String>()
    displayedIds.add(contentId)
    response.displayedIds.forEach {
        displayedIds.add(it)
    }
    result.notifications=response.notifications
    result.displayedIds = displayedIds.toTypedArray()
    result.ttl = response.ttl

    return result
}
}
