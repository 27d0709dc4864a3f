/*
 * Builds a Retrofit with the receiver string as its base URL and one converter factory for
 * protobuf-nano. A MessageNano call argument becomes an application/x-protobuf body. A reply
 * declared as MatrixResponse<T>, where T is a MessageNano class, is parsed into a new T and
 * wrapped.
 */
package network

import com.google.protobuf.nano.MessageNano
import com.lbe.matrix.api.MatrixResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit for the app's server at this base URL: protobuf-nano request bodies, and replies read as
 * MatrixResponse<T> of the protobuf-nano message T the call declares.
 */
fun String.createRetrofit(): Retrofit =
    Retrofit.Builder().baseUrl(this).addConverterFactory(NanoConverterFactory).build()

private val PROTOBUF = "application/x-protobuf".toMediaType()

private object NanoConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returning null declines the type, so Retrofit looks for another converter; this factory
        // takes only a plain class that extends MessageNano.
        if (type !is Class<*> || !MessageNano::class.java.isAssignableFrom(type)) return null
        return Converter<MessageNano, RequestBody> { MessageNano.toByteArray(it).toRequestBody(PROTOBUF) }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // A wildcard or a generic T fails the class cast below and is declined, so T must be a
        // concrete message class.
        if (type !is ParameterizedType || type.rawType != MatrixResponse::class.java) return null
        val message = type.actualTypeArguments[0] as? Class<*> ?: return null
        if (!MessageNano::class.java.isAssignableFrom(message)) return null
        return Converter<ResponseBody, MatrixResponse<MessageNano>> { body ->
            body.use {
                // T needs a no-argument constructor, and mergeFrom fills that new instance from
                // the whole body, which use closes afterwards.
                val data = MessageNano.mergeFrom(message.getDeclaredConstructor().newInstance() as MessageNano, it.bytes())
                // Every reply that parses is wrapped with true and a null last argument.
                MatrixResponse(true, data, null)
            }
        }
    }
}
