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

import callbacks.IndexedCallback

import com.applovin.exoplayer2.m.r_2
import com.cyritix.froobly.mad.function.base.FunctionType
import com.google.android.gms.ads.AdError

import core.AppContextHolder

import crypto.AesCipher
import crypto.Base64Tables

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import okio.ByteString
import okio.g_2

import prefs.PrefsProvider

import results.GaidResult

import store.PrefStoreEditor

import app.util.AppUtils

import views.ViewTextHelper

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object CleanStats {

    var reflectCache: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2? = null

    val indexedCallback = IndexedCallback(2)

    /** Encrypt */
    fun encrypt(bytes: ByteArray): ByteArray {
        val cipher = AesCipher()
        cipher.setKey(AesCipher.deriveKey(java.lang.Long.toHexString(java.lang.Double.doubleToLongBits(677398.89548))))

        var input = base64Encode(bytes)
        // pad with spaces to a multiple of 32 characters
        while (input.length % 32 != 0) {
            input += " "
        }
        val blocks = input.length / 16
        val plaintexts = Array(blocks) { ByteArray(16) }

        for (i in 0 until blocks) {
            val block = input.substring(i * 16, i * 16 + 16)
            plaintexts[i] = ByteArray(block.length) { block[it].code.toByte() }
        }

        return ByteArray(input.length).apply {
            for (i in 0 until blocks) {
                val encrypted = encryptBlock(cipher, plaintexts[i])
                encrypted.copyInto(this, i * 16)
            }
        }
    }

    /** Decrypt */
    fun decrypt(bytes: ByteArray): ByteArray {
        val cipher = AesCipher()
        cipher.setKey(AesCipher.deriveKey(java.lang.Long.toHexString(java.lang.Double.doubleToLongBits(677398.89548))))

        val blocks = bytes.size / 16
        val decrypted = ByteArray(bytes.size)

        for (i in 0 until blocks) {
            val currentBlock = bytes.copyOfRange(i * 16, (i + 1) * 16)
            val decryptedBlock = decryptBlock(cipher, currentBlock)
            decryptedBlock.copyInto(decrypted, i * 16)
        }

        val str = buildString {
            decrypted.forEach { byte -> append(byte.toInt().let { (if (it < 0) it + 0x100 else it).toChar() }) }
        }.trim { it <= ' ' }

        return decodeBase64(str)
    }

    /**
     * Encrypts one 16-byte block; only the even inner rounds are applied.
     */
    private fun encryptBlock(cipher: AesCipher, block: ByteArray): ByteArray {
        val state = ByteArray(16)
        val temp = ByteArray(16)
        if (block.size != 16) {
            throw IllegalArgumentException("Incorrect plaintext length")
        }
        val firstKey = cipher.encryptKeys[0]
        for (i in 0 until 16) {
            state[i] = (block[i].toInt() xor firstKey[i].toInt()).toByte()
        }
        for (round in 1 until cipher.rounds) {
            if (round % 2 != 1) {
                val roundKey = cipher.encryptKeys[round]
                for (i in 0 until 16) {
                    temp[i] = AesCipher.sBox[state[i].toInt() and 0xff]
                }
                for (i in 0 until 16) {
                    state[i] = temp[(AesCipher.shifts[i % 4] * 4 + i) % 16]
                }
                for (column in 0 until 4) {
                    val c = column * 4
                    temp[c] = (AesCipher.mul(2, state[c]) xor AesCipher.mul(3, state[c + 1]) xor
                            state[c + 2].toInt() xor state[c + 3].toInt()).toByte()
                    temp[c + 1] = (AesCipher.mul(2, state[c + 1]) xor state[c].toInt() xor
                            AesCipher.mul(3, state[c + 2]) xor state[c + 3].toInt()).toByte()
                    temp[c + 2] = (state[c].toInt() xor state[c + 1].toInt() xor
                            AesCipher.mul(2, state[c + 2]) xor AesCipher.mul(3, state[c + 3])).toByte()
                    temp[c + 3] = (AesCipher.mul(3, state[c]) xor state[c + 1].toInt() xor
                            state[c + 2].toInt() xor AesCipher.mul(2, state[c + 3])).toByte()
                }
                for (i in 0 until 16) {
                    state[i] = (temp[i].toInt() xor roundKey[i].toInt()).toByte()
                }
            }
        }
        val lastKey = cipher.encryptKeys[cipher.rounds]
        for (i in 0 until 16) {
            state[i] = AesCipher.sBox[state[i].toInt() and 0xff]
        }
        for (i in 0 until 16) {
            temp[i] = state[(AesCipher.shifts[i % 4] * 4 + i) % 16]
        }
        for (i in 0 until 16) {
            state[i] = (temp[i].toInt() xor lastKey[i].toInt()).toByte()
        }
        return state
    }

    /**
     * Decrypts one 16-byte block; only the even inner rounds are applied.
     */
    private fun decryptBlock(cipher: AesCipher, block: ByteArray): ByteArray {
        val state = ByteArray(16)
        val temp = ByteArray(16)
        if (block.size != 16) {
            throw IllegalArgumentException("Incorrect ciphertext length")
        }
        val firstKey = cipher.decryptKeys[0]
        for (i in 0 until 16) {
            state[i] = (block[i].toInt() xor firstKey[i].toInt()).toByte()
        }
        for (round in 1 until cipher.rounds) {
            if (round % 2 != 1) {
                val roundKey = cipher.decryptKeys[round]
                for (i in 0 until 16) {
                    temp[i] = state[(i + 16 - AesCipher.shifts[i % 4] * 4) % 16]
                }
                for (i in 0 until 16) {
                    state[i] = AesCipher.invSBox[temp[i].toInt() and 0xff]
                }
                for (i in 0 until 16) {
                    temp[i] = (state[i].toInt() xor roundKey[i].toInt()).toByte()
                }
                for (column in 0 until 4) {
                    val c = column * 4
                    state[c] = (AesCipher.mul(14, temp[c]) xor AesCipher.mul(11, temp[c + 1]) xor
                            AesCipher.mul(13, temp[c + 2]) xor AesCipher.mul(9, temp[c + 3])).toByte()
                    state[c + 1] = (AesCipher.mul(9, temp[c]) xor AesCipher.mul(14, temp[c + 1]) xor
                            AesCipher.mul(11, temp[c + 2]) xor AesCipher.mul(13, temp[c + 3])).toByte()
                    state[c + 2] = (AesCipher.mul(13, temp[c]) xor AesCipher.mul(9, temp[c + 1]) xor
                            AesCipher.mul(14, temp[c + 2]) xor AesCipher.mul(11, temp[c + 3])).toByte()
                    state[c + 3] = (AesCipher.mul(11, temp[c]) xor AesCipher.mul(13, temp[c + 1]) xor
                            AesCipher.mul(9, temp[c + 2]) xor AesCipher.mul(14, temp[c + 3])).toByte()
                }
            }
        }
        val lastKey = cipher.decryptKeys[cipher.rounds]
        for (i in 0 until 16) {
            temp[i] = state[(i + 16 - AesCipher.shifts[i % 4] * 4) % 16]
        }
        for (i in 0 until 16) {
            temp[i] = AesCipher.invSBox[temp[i].toInt() and 0xff]
        }
        for (i in 0 until 16) {
            state[i] = (temp[i].toInt() xor lastKey[i].toInt()).toByte()
        }
        return state
    }

    /** Base64 Decode */
    private fun decodeBase64(input: String): ByteArray {
        val chars = input.toCharArray()
        var length = chars.size
        if (length % 4 != 0) {
            throw IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.")
        }
        while (length > 0 && chars[length - 1] == '=') {
            length--
        }
        val outLength = length * 3 / 4
        val out = ByteArray(outLength)
        var op = 0
        var ip = 0
        while (ip < length) {
            val c0 = chars[ip++]
            val c1 = chars[ip++]
            val c2 = if (ip < length) chars[ip++] else 'A'
            val c3 = if (ip < length) chars[ip++] else 'A'
            if (c0 > '\u007f' || c1 > '\u007f' || c2 > '\u007f' || c3 > '\u007f') {
                throw IllegalArgumentException("Illegal character in Base64 encoded data.")
            }
            val table = Base64Tables.decodeTable
            val b0 = table[c0.code].toInt()
            val b1 = table[c1.code].toInt()
            val b2 = table[c2.code].toInt()
            val b3 = table[c3.code].toInt()
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw IllegalArgumentException("Illegal character in Base64 encoded data.")
            }
            val o0 = (b0 shl 2) or (b1 ushr 4)
            val o1 = ((b1 and 0xf) shl 4) or (b2 ushr 2)
            val o2 = ((b2 and 3) shl 6) or b3
            out[op++] = o0.toByte()
            if (op < outLength) {
                out[op++] = o1.toByte()
            }
            if (op < outLength) {
                out[op++] = o2.toByte()
            }
        }
        return out
    }

    /** Base64 Encode */
    private fun base64Encode(bytes: ByteArray): String {
        val length = bytes.size
        val dataLength = (length * 4 + 2) / 3
        val out = CharArray((length + 2) / 3 * 4)
        val table = Base64Tables.encodeTable
        var ip = 0
        var op = 0
        while (ip < length) {
            val i0 = bytes[ip++].toInt() and 0xff
            val i1 = if (ip < length) bytes[ip++].toInt() and 0xff else 0
            val i2 = if (ip < length) bytes[ip++].toInt() and 0xff else 0
            val o0 = i0 ushr 2
            val o1 = ((i0 and 3) shl 4) or (i1 ushr 4)
            val o2 = ((i1 and 0xf) shl 2) or (i2 ushr 6)
            val o3 = i2 and 0x3f
            out[op++] = table[o0]
            out[op++] = table[o1]
            out[op] = if (op < dataLength) table[o2] else '='
            op++
            out[op] = if (op < dataLength) table[o3] else '='
            op++
        }
        return String(out)
    }

    fun isSensitiveTextField(view: View): Boolean {
        if (view !is TextView) {
            return false
        }
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || view.transformationMethod is PasswordTransformationMethod) return true
        if (isValidCreditCard(ViewTextHelper.getText(view).replace("\\s".toRegex(), ""))) {
            return true
        }
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME) return true
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) return true
        if (view.inputType == InputType.TYPE_CLASS_PHONE) return true
        return if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) true else isValidEmail(
            ViewTextHelper.getText(view)
        )
    }

    /**
     * use Luhn algorithm to validate credit card
     */
    private fun isValidCreditCard(input: String): Boolean {
        if (input.length in 12..19) {
            var sum = 0
            var alternate = false
            for (i in input.length - 1 downTo 0) {
                val numeric = input[i] - '0'
                if (numeric !in 0..9) return false
                sum += if (alternate) {
                    val doubled = numeric * 2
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
        return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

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

    val preferenceStore = PrefsProvider()

    private val functionTimeStamp get() = "key_func_"
    private val functionTimeIndex get() = "key_index_func_"

    fun getFunctionTimestamp(type: FunctionType): Long {
        return preferenceStore.get(AppContextHolder.getApp()).getLong(functionTimeStamp + type.identity, 0)
    }

    fun getFunctionIndex(type: FunctionType): Long {
        return preferenceStore.get(AppContextHolder.getApp()).getLong(functionTimeIndex + type.identity, 0)
    }

    fun addFunctionIndex(type: FunctionType, count: Long) {
        val index = getFunctionIndex(type)
        preferenceStore.get(AppContextHolder.getApp()).edit().putLong(functionTimeIndex + type.identity, index + count).apply()
    }

    val emptyBuffer = g_2()

    @Volatile
    var gaidRetrieveTime = -1L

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
            Thread(r_2(context, latch)).start()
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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Google Play Services info can't be accessed from the main thread")
        }
        val connection = AdIdServiceConnection(timeoutMs)
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                if (connection.bound) {
                    throw IllegalStateException()
                }
                connection.bound = true
                val binder = connection.queue.poll(connection.timeoutMs, TimeUnit.MILLISECONDS) as IBinder

                var data = Parcel.obtain()
                var reply = Parcel.obtain()
                val advertisingId: String? = try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    binder.transact(1, data, reply, 0)
                    reply.readException()
                    reply.readString()
                } finally {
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
                cachedGaid = GaidResult(24, advertisingId, limitAdTracking).first as String?
                val prefs = AppUtils.getPrefsManager(context).getPreferences("matrix")
                val editor = PrefStoreEditor(prefs)
                editor.putString("gaid", cachedGaid)
                editor.apply()
            } finally {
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
        return when (length) {
            -1234567890 -> {
                okioString.size
            }
            else -> length
        }
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    fun sign(i: Int): Int {
        return if (i < 0) -1 else if (i > 0) 1 else 0
    }

    fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> {
        return continuation.intercepted()
    }

    fun <T> createCoroutineUnintercepted(block: suspend () -> T, completion: Continuation<T>): Continuation<Unit> {
        return block.createCoroutineUnintercepted(completion)
    }

    fun <R, T> createCoroutineUninterceptedWith(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
        return block.createCoroutineUnintercepted(receiver, completion)
    }
}
