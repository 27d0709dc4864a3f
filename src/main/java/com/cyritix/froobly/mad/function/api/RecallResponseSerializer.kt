/*
 * Stores a RecallProto.NotificationResponse in AndroidX DataStore as nano-protobuf bytes.
 * DataStore calls readFrom to parse the whole stream and writeTo to serialize the message, with
 * both moved onto the IO dispatcher, and uses defaultValue when nothing is stored.
 */
package com.cyritix.froobly.mad.function.api

import androidx.datastore.core.Serializer
import com.google.protobuf.nano.MessageNano
import com.lbe.notification.nano.RecallProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.OutputStream

object RecallResponseSerializer : Serializer<RecallProto.NotificationResponse> {

    /**
     * A new instance is built on every access, so callers never share one mutable default. Empty
     * arrays and a ttl of 0 describe an empty response.
     */
    override val defaultValue: RecallProto.NotificationResponse
        get() {
            return RecallProto.NotificationResponse().apply {
                notifications = emptyArray()
                displayedIds = emptyArray()
                ttl = 0L
            }
        }

    override suspend fun readFrom(input: InputStream): RecallProto.NotificationResponse {
        return withContext(Dispatchers.IO) {
            // Reads the entire stream into memory before parsing, and malformed bytes make
            // parseFrom throw.
            RecallProto.NotificationResponse.parseFrom(input.readBytes())
        }
    }

    override suspend fun writeTo(t: RecallProto.NotificationResponse, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(MessageNano.toByteArray(t))
        }
    }
}
