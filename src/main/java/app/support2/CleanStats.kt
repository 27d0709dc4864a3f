/*
 * Groups helpers for an app: judging whether a text field holds sensitive input, matching file
 * names to media kinds by suffix, per-feature counters in preferences, a cached advertising id, ad
 * error builders, cursor reads, argument and range checks, rounding, and coroutine creation. For
 * the advertising id, getGaid loads the cached id and last fetch time from the "matrix"
 * preferences. When more than 24 hours have passed since that time, it starts a thread that calls
 * fetchGaid, which binds to the Play Services identifier service and writes the id back to the
 * cache and preferences. The counter helpers share preferenceStore.
 */
package app.support2

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

import com.cyritix.froobly.mad.function.base.FunctionType
import com.google.android.gms.ads.AdError

import core.AppContextHolder

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import okio.ByteString
import okio.Buffer

import prefs.PrefsProvider

import store.PrefStoreEditor

import app.util.AppUtils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object CleanStats {

    /**
     * Checks run in order and the first match wins: non-TextView views are never sensitive, then
     * password fields, then text that passes the card check once whitespace is removed, then name,
     * postal, phone and email input types, and finally text that matches the email pattern.
     */
    fun isSensitiveTextField(view: View): Boolean {
        if (view !is TextView) {
            return false
        }
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || view.transformationMethod is PasswordTransformationMethod) return true
        if (isValidCreditCard(view.text.toString().replace("\\s".toRegex(), ""))) {
            return true
        }
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME) return true
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) return true
        if (view.inputType == InputType.TYPE_CLASS_PHONE) return true
        return if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) true else isValidEmail(
            view.text.toString()
        )
    }

    /**
     * use Luhn algorithm to validate credit card
     */
    private fun isValidCreditCard(input: String): Boolean {
        // Luhn check over 12 to 19 characters, walking from the rightmost digit and doubling every
        // second one. For "4111111111111111", the fifteen 1s give 8 plain and 7 doubled (14), and
        // the leading 4 doubles to 8, so the sum is 30 and the number passes.
        if (input.length in 12..19) {
            var sum = 0
            var alternate = false
            for (i in input.length - 1 downTo 0) {
                val numeric = input[i] - '0'
                // Any non-digit character gives a value outside 0..9, so the whole input is
                // rejected at once.
                if (numeric !in 0..9) return false
                sum += if (alternate) {
                    val doubled = numeric * 2
                    // A doubled digit above 9 is replaced by the sum of its digits, e.g. 7 doubles
                    // to 14 and becomes 4 + 1 = 5.
                    if (doubled > 9) (doubled % 10) + 1 else doubled
                } else {
                    numeric
                }
                alternate = !alternate
            }
            return sum % 10 == 0
        }
        return false
    }

    /**
     * validate email
     */
    private fun isValidEmail(text: String?): Boolean {
        // Null or empty text is rejected before the pattern is applied.
        return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * Each getter builds a new array on every access, so callers cannot change a shared list.
     * Matching is by case-insensitive suffix, so "a.JPG" counts as an image, but "a.jpg?x=1" does
     * not.
     */
    val imageExtensions get() = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".gif", ".svg")

    val rawImageExtensions get() = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".apk", ".bin", ".hprof", ".result")

    val audioExtensions get() = arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")

    val videoExtensions get() = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")

    val documentExtensions get() = arrayOf(".pdf", ".xml", ".md", ".doc", ".xls", ".ppt", ".zip", ".txt")

    fun isImageFile(url: String): Boolean {
        return imageExtensions.any { url.endsWith(it, ignoreCase = true) }
    }

    fun isRawImageFile(url: String): Boolean {
        return rawImageExtensions.any { url.endsWith(it, ignoreCase = true) }
    }

    fun isVideoFile(url: String): Boolean {
        return videoExtensions.any { url.endsWith(it, ignoreCase = true) }
    }

    fun isAudioFile(url: String): Boolean {
        return audioExtensions.any { url.endsWith(it, ignoreCase = true) }
    }

    fun isDocumentFile(url: String): Boolean {
        return documentExtensions.any { url.endsWith(it, ignoreCase = true) }
    }

    /**
     * Backs the per-feature timestamp and counter reads and writes below, using the application
     * context from AppContextHolder.
     */
    val preferenceStore = PrefsProvider()

    private val functionTimeStamp get() = "key_func_"
    private val functionTimeIndex get() = "key_index_func_"

    /**
     * Keys are the prefix plus type.identity; a type with no stored value reads as 0.
     */
    fun getFunctionTimestamp(type: FunctionType): Long {
        return preferenceStore.get(AppContextHolder.getApp()).getLong(functionTimeStamp + type.identity, 0)
    }

    fun getFunctionIndex(type: FunctionType): Long {
        return preferenceStore.get(AppContextHolder.getApp()).getLong(functionTimeIndex + type.identity, 0)
    }

    /**
     * Adds count to the stored value, e.g. stored 3 plus count 2 gives 5. apply() writes the
     * result asynchronously.
     */
    fun addFunctionIndex(type: FunctionType, count: Long) {
        val index = getFunctionIndex(type)
        preferenceStore.get(AppContextHolder.getApp()).edit().putLong(functionTimeIndex + type.identity, index + count).apply()
    }

    val emptyBuffer = Buffer()

    @JvmField
    @Volatile
    var gaidRetrieveTime = -1L

    @JvmField
    var cachedGaid: String? = ""

    @Synchronized
    fun getGaid(context: Context): String? {
        // 使用缓存 check gaid
        if (TextUtils.isEmpty(cachedGaid) && gaidRetrieveTime < 0) {
            val prefs = AppUtils.getPrefsManager(context).getPreferences("matrix")
            gaidRetrieveTime = prefs.getLong("key_gaid_retrieve_time", 0)
            cachedGaid = prefs.getString("gaid", "")
        }

        val current = System.currentTimeMillis()
        // refresh at most once a day
        if (current - gaidRetrieveTime > 24 * 60 * 60 * 1000L) {
            val prefs = AppUtils.getPrefsManager(context).getPreferences("matrix")
            val editor = PrefStoreEditor(prefs)
            editor.putLong(current, "key_gaid_retrieve_time")
            editor.apply()
            gaidRetrieveTime = current

            val latch = CountDownLatch(1)
            Thread {
                try {
                    fetchGaid(context, 5000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                latch.countDown()
            }.start()
            // With a cached id the stale value is returned at once while the thread refreshes it.
            // Without one, the caller blocks up to five seconds for the fetch.
            if (TextUtils.isEmpty(cachedGaid)) {
                try {
                    latch.await(5000, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        return cachedGaid
    }

    /**
     * Reads the advertising id from the Google Play Services identifier service and stores it.
     */
    @Throws(RemoteException::class, InterruptedException::class)
    fun fetchGaid(context: Context, timeoutMs: Long) {
        // fetchGaid waits on a binder call, so it must run off the main thread; getGaid satisfies
        // this by calling it from its own thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Google Play Services info can't be accessed from the main thread")
        }
        val connection = AdIdServiceConnection(timeoutMs)
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Marks the connection as used; a connection already marked causes
                // IllegalStateException instead of a second wait.
                if (connection.bound) {
                    throw IllegalStateException()
                }
                connection.bound = true
                // Waits up to timeoutMs for the service connection to hand over the service
                // binder.
                val binder = connection.queue.poll(connection.timeoutMs, TimeUnit.MILLISECONDS) as IBinder

                var data = Parcel.obtain()
                var reply = Parcel.obtain()
                val advertisingId: String? = try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    // Transaction 1 returns the advertising id string; readException rethrows any
                    // error the service reported before the reply is read.
                    binder.transact(1, data, reply, 0)
                    reply.readException()
                    reply.readString()
                } finally {
                    // Parcels are recycled in finally so they return to the pool even when the
                    // transaction throws.
                    reply.recycle()
                    data.recycle()
                }

                data = Parcel.obtain()
                reply = Parcel.obtain()
                var limitAdTracking: Boolean = try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    data.writeInt(1)
                    binder.transact(2, data, reply, 0)
                    reply.readException()
                    reply.readInt() != 0
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                limitAdTracking = !limitAdTracking
                cachedGaid = advertisingId
                val prefs = AppUtils.getPrefsManager(context).getPreferences("matrix")
                val editor = PrefStoreEditor(prefs)
                editor.putString("gaid", cachedGaid)
                editor.apply()
            } finally {
                // Unbinding in finally releases the binding whether the reads succeed or throw.
                context.unbindService(connection)
            }
        }
    }

    /**
     * 获取错误代表码
     * @param code 错误码
     * @param msg 错误文本
     * @return AdError 错误信息
     */
    fun buildPangleSdkAdError(code: Int, msg: String): AdError {
        // The domain string separates errors raised by the Pangle SDK from those raised by the
        // mediation adapter below.
        return AdError(code, msg, "com.pangle.ads")
    }

    /**
     * 获取错误代表码
     * @param code 错误码
     * @param msg 错误文本
     * @return AdError 错误信息
     */
    fun buildPangleAdError(code: Int, msg: String): AdError {
        return AdError(code, msg, "com.google.ads.mediation.pangle")
    }

    fun getStringByColumn(cursor: Cursor, column: String): String? {
        // The column index is looked up by name on every call, so a loop over rows repeats the
        // lookup per row.
        return cursor.getString(cursor.getColumnIndex(column))
    }

    fun getLongByColumn(cursor: Cursor, column: String): Long {
        return cursor.getLong(cursor.getColumnIndex(column))
    }

    fun checkNotNull(e: Any?) {
        if (e == null) {
            throw NullPointerException("Argument must not be null")
        }
    }

    fun checkArgument(string: String, b: Boolean) {
        if (!b) {
            throw IllegalArgumentException(string)
        }
    }

    /**
     * No bounds are checked, so both ranges must lie inside their arrays. A byteCount of 0 returns
     * true.
     */
    fun rangeEquals(segmentBytes: ByteArray, segmentOffset: Int, otherBytes: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (segmentBytes[i + segmentOffset] != otherBytes[i + otherOffset]) return false
        }
        return true
    }

    fun roundDoubleToLong(d: Double): Long {
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(d)
    }

    fun roundFloatToInt(f: Float): Int {
        if (f.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(f)
    }

    /**
     * Values beyond the Int range are clamped, e.g. 3e9 gives Int.MAX_VALUE. Others round half up,
     * so 2.5 gives 3 and -2.5 gives -2.
     */
    fun roundDoubleToInt(d: Double): Int {
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return if (d > Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else if (d < Int.MIN_VALUE) {
            Int.MIN_VALUE
        } else {
            Math.round(d).toInt()
        }
    }

    fun resolveLength(okioString: ByteString, length: Int): Int {
        // A length equal to the fixed marker value resolves to the whole string's size; any other
        // value, including other negatives, passes through unchanged.
        return when (length) {
            -1234567890 -> {
                okioString.size
            }
            else -> length
        }
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // The bitwise OR of offset and byteCount has its sign bit set when either is negative. For
        // example, size=10, offset=4, byteCount=7 fails because only 6 bytes remain after the
        // offset.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    fun sign(i: Int): Int {
        return if (i < 0) -1 else if (i > 0) 1 else 0
    }

    fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> {
        // Wraps the continuation with the dispatcher from its context's ContinuationInterceptor,
        // or returns it unchanged when the context has none.
        return continuation.intercepted()
    }

    fun <T> createCoroutineUnintercepted(block: suspend () -> T, completion: Continuation<T>): Continuation<Unit> {
        // Creates the coroutine without starting it; it runs only when the returned continuation
        // is resumed with Unit, and no dispatcher applies unless it is intercepted first.
        return block.createCoroutineUnintercepted(completion)
    }

    /**
     * Same as above, but the block runs with receiver as its this.
     */
    fun <R, T> createCoroutineUninterceptedWith(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
        return block.createCoroutineUnintercepted(receiver, completion)
    }
}
