/*
 * Retrofit service with one suspend call that POSTs a notification request to the get-contents
 * path and returns the response wrapped in MatrixResponse.
 */
package com.cyritix.froobly.mad.function.api

import com.lbe.matrix.api.MatrixResponse
import com.lbe.notification.nano.RecallProto
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {
    @POST("/tool-api/get-contents")
    suspend fun getNotification(@Body request: RecallProto.NotificationRequest): MatrixResponse<RecallProto.NotificationResponse>
}
