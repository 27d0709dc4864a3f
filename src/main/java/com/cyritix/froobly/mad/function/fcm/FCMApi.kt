/*
 * Retrofit service with two suspend POST calls. One reports the client's token details, and the
 * other sends a token in an FcmTokenRequest. Both return the server reply wrapped in a
 * MatrixResponse.
 */
package com.cyritix.froobly.mad.function.fcm

import com.lbe.fcm.nano.FcmProto.FcmTokenRequest
import com.lbe.fcm.nano.FcmProto.FcmTokenResponse
import com.lbe.matrix.api.MatrixResponse
import com.lbe.matrix.nano.MatrixProto.HttpProtoResponse
import fcm.nano.Fcm.UpdateClientInfoRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FCMApi {
    @POST("tool-api/update-client-info")
    suspend fun sendNewTokenToServer(
        @Body request: UpdateClientInfoRequest
    ): MatrixResponse<HttpProtoResponse>

    @POST("tool-api/fcm/fcm-token")
    suspend fun requestFCMHighPriority(
        @Body requestBody: FcmTokenRequest
    ): MatrixResponse<FcmTokenResponse>
}
