/*
 * Builds the notification Retrofit client once, on first use, and offers it both as a direct
 * suspend call and as a deferred coroutine block.
 */
package com.cyritix.froobly.mad.function.api

import com.cyritix.froobly.mad.MApp
import com.lbe.matrix.api.MatrixResponse
import com.lbe.notification.nano.RecallProto
import kotlinx.coroutines.CoroutineScope
import network.createRetrofit
import retrofit2.http.Body

object NotificationRepo {
    /**
     * The base URL is read only on first access, so the service stays bound to that URL
     * afterwards.
     */
    val notificationApi: NotificationApi by lazy {
        (MApp.baseUrl.value as String).createRetrofit().create(NotificationApi::class.java)
    }

    suspend fun getNotification(@Body request: RecallProto.NotificationRequest): MatrixResponse<RecallProto.NotificationResponse> {
        return notificationApi.getNotification(request)
    }

    // Block that requests notification contents with an empty request
    fun getNotificationBlock(): suspend CoroutineScope.() -> MatrixResponse<RecallProto.NotificationResponse> = {
        val body = RecallProto.NotificationRequest()
        notificationApi.getNotification(body)
    }
}
