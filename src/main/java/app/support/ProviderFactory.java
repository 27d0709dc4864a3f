package app.support;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import adapter.ProviderAdapter;

import com.bumptech.glide.load.resource.bitmap.c0_2;
import com.ralrobex.similarphoto.SimilarPhotoCache;
import com.cyritix.froobly.mad.function.clean.CleanActivity;
import com.cyritix.froobly.mad.function.files.core.utils.ExecutorHolder;
import com.google.gson.internal.ObjectConstructor;
import com.google.protobuf.Internal;
import com.lbe.attribute.AttributeHelper;

import encoder.Encoder;
import encoder.EncoderContext;

import errors.ErrorHandler;

import gateway.v1.DeveloperConsentOuterClass$DeveloperConsentType;
import gateway.v1.DiagnosticEventRequestOuterClass$DiagnosticEventType;
import gateway.v1.DiagnosticEventRequestOuterClass$DiagnosticTagType;
import gateway.v1.DynamicDeviceInfoOuterClass$ConnectionType;
import gateway.v1.OperativeEventRequestOuterClass$OperativeEventType;

import helpers.Outlined;

import lifecycle.Lifecycle;
import lifecycle.LifecycleListener;
import lifecycle.LifecycleNode;

import loader.CallbackModelLoader;
import loader.DelegatingModelLoader;
import loader.FileOpener;
import loader.LoaderRegistry;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.UrlModel;

import pool.Resetter;

import shared.SharedService;

import time.TimeSource;

import transport.TransportConfig;
import transport.TransportDefaults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import app.util.AppUtils;

/**
 * One class serves many factory and callback interfaces. The type field picks the branch each
 * method takes, and the same number means different things in different methods.
 */
public class ProviderFactory implements Resetter, ModelLoaderFactory, FileOpener,
        c0_2, Lifecycle, LifecycleNode, ErrorHandler,
        com.google.android.datatransport.runtime.dagger.internal.b,
        ObjectConstructor,
        Encoder, Internal.EnumLiteMap {

    public int type = 2;

    public static ProviderFactory instance;

    public ProviderFactory() {
    }


    public static SimilarPhotoCache getSimilarPhotoManager() {
        return (SimilarPhotoCache) SimilarPhotoCache.lazyInstance.getValue();
    }

    /**
     * The notification flag is stored under the recall key. No new-task flag is added, so the
     * context is expected to be an Activity.
     */
    public static void startCleanActivity(Context context, int cleanType, boolean notification, boolean fromRecommend) {
        Intent intent = new Intent(context, CleanActivity.class);
        intent.putExtra("key_is_from_recall", notification);
        intent.putExtra("key_is_from_recommend", fromRecommend);
        intent.putExtra("clean_type", cleanType);
        context.startActivity(intent);
    }


    /**
     * A fresh helper is read on every call. Returns null when no attribution is stored, so callers
     * must handle null.
     */
    public static AttributeHelper getAttributeHelper(Context context) {
        AttributeHelper helper = new AttributeHelper(
                AppUtils.getPrefsManager(context).getPreferences("attribute_helper"));
        if (TextUtils.isEmpty(helper.attribution)) {
            return null;
        } else {
            return helper;
        }
    }

    public static SharedService getSharedInstance() {
        synchronized (SharedService.LOCK) {
            if (SharedService.instance == null) {
                Application context = kotlin.reflect.full.a_2.c_3;
                // Without an application context this path always throws and nothing is stored, so
                // the next call tries again.
                if (context == null) {
                    com.bumptech.glide.c.O("context");
                    throw null;
                }
                SharedService.instance = new SharedService(context);
            }
            SharedService result = SharedService.instance;
            return result;
        }
    }

    public static KTypeProjection invariantProjection(KType type) {
        com.bumptech.glide.c.m(type, "type");
        return new KTypeProjection(KVariance.INVARIANT, type);
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty collection: a list for type 0 and a sorted map for every
        // other type.
        switch (type) {
            case 0:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                // A new single-thread executor is made on every call.
                return new ExecutorHolder(Executors.newSingleThreadExecutor());
            case 1:
                return "com.google.android.datatransport.events";
            case 2:
                return TransportConfig.DEFAULT;
            case 3:
                var defaults = TransportDefaults.instance;
                // Throws rather than return null while the shared defaults are unset.
                if (defaults == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                } else {
                    return defaults;
                }
            case 4:
                return new TimeSource(1);
            default:
                return new TimeSource(0);
        }
    }

    @Override
    public Internal.EnumLite findValueByNumber(int id) {
        // Types 13 to 16 pick a specific enum, and any other type uses the operative event enum.
        // Unknown numbers give null.
        return switch (type) {
            default -> OperativeEventRequestOuterClass$OperativeEventType.forNumber(id);
            case 13 -> DeveloperConsentOuterClass$DeveloperConsentType.forNumber(id);
            case 14 -> DiagnosticEventRequestOuterClass$DiagnosticEventType.forNumber(id);
            case 15 -> DiagnosticEventRequestOuterClass$DiagnosticTagType.forNumber(id);
            case 16 -> DynamicDeviceInfoOuterClass$ConnectionType.forNumber(id);
        };
    }

    @Override
    public void reset(Object value) {
    }

    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    public static boolean isDigit(char value) {
        // ':' is the character right after '9', so only ASCII 0 to 9 match, not other Unicode
        // digits.
        return '0' <= value && value < ':';
    }

    /**
     * 从 start 处读取一段连续的数字或非数字字符。
     */
    public static String readChunk(int length, int start, String text) {
        // Requires start below length, and length no greater than text.length(). The result has at
        // least one character; "ab12c" read from 2 gives "12".
        StringBuilder builder = new StringBuilder();
        char first = text.charAt(start);
        builder.append(first);
        int index = start + 1;
        if (isDigit(first)) {
            for (; index < length; index++) {
                char next = text.charAt(index);
                if (!isDigit(next)) {
                    break;
                }
                builder.append(next);
            }
        } else {
            for (; index < length; index++) {
                char next = text.charAt(index);
                if (isDigit(next)) {
                    break;
                }
                builder.append(next);
            }
        }
        String chunk = builder.toString();
        com.bumptech.glide.c.l(chunk, "chunk.toString()");
        return chunk;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // Starts the listener at once and keeps no reference, so removing one has nothing to undo.
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    /**
     * 将最多 4 个 6 位值打包为最多 3 个字符。
     */
    public static String packCodewords(StringBuilder buffer) {
        // Each value must be below 64, or its high bits spill into the neighbouring value. Only
        // the first four values are read, and the output has one character per value, capped at
        // three.
        int count = buffer.length();
        if (count == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        // 24 bits in all. Example: values 1, 2, 3, 4 give 270532, split into bytes 4, 32 and 196.
        int packed = (buffer.charAt(0) << 18) + ((count >= 2 ? buffer.charAt(1) : '\0') << 12)
                + ((count >= 3 ? buffer.charAt(2) : '\0') << 6) + (count >= 4 ? buffer.charAt(3) : '\0');
        char first = (char) (packed >> 16 & 0xff);
        char second = (char) (packed >> 8 & 0xff);
        char third = (char) (packed & 0xff);
        StringBuilder result = new StringBuilder(3);
        result.append(first);
        if (count >= 2) {
            result.append(second);
        }
        if (count >= 3) {
            result.append(third);
        }
        return result.toString();
    }

    @Override
    public ModelLoader build(LoaderRegistry registry) {
        // Type 13 builds a callback loader, type 15 a Uri-to-descriptor delegate, and every other
        // type a URL-to-stream delegate.
        switch (type) {
            case 13:
                return new CallbackModelLoader(new ProviderAdapter(this, 6), 0);
            case 14:
            case 16:
            default:
                return new DelegatingModelLoader(registry.build(UrlModel.class, InputStream.class), 1);
            case 15:
                return new DelegatingModelLoader(registry.build(Uri.class, ParcelFileDescriptor.class), 0);
        }
    }

    public int getModeValue() {
        // Passed to e_2.l0 in encode and compared with its result: 0 for type 3, 4 for all others.
        switch (type) {
            case 3:
                return 0;
            default:
                return 4;
        }
    }

    @Override
    public void encode(EncoderContext context) {
        String message = context.message;
        switch (type) {
            case 3: {
                // 统计当前位置起连续数字的个数
                int index = context.pos;
                int length = message.length();
                int digitCount;
                if (index < length) {
                    char current = message.charAt(index);
                    digitCount = 0;
                    // Stops at the first non-digit or at the end; the index check keeps the read
                    // in range.
                    while (current >= '0' && current <= '9' && index < length) {
                        digitCount++;
                        if (++index < length) {
                            current = message.charAt(index);
                        }
                    }
                } else {
                    digitCount = 0;
                }
                // Two leading digits become one codeword, and both are consumed.
                if (digitCount >= 2) {
                    int first = message.charAt(context.pos);
                    char second = message.charAt(context.pos + 1);
                    if (!(first >= 48 && first <= 57) || !(second >= '0' && second <= '9')) {
                        throw new IllegalArgumentException("not digits: " + (char) first + second);
                    }
                    first -= 48;
                    context.writeCodeword((char) Outlined.combine(second, -48, first * 10, 130));
                    context.pos += 2;
                } else {
                    int current = context.getCurrentChar();
                    int mode = com.bumptech.glide.e_2.l0(message, context.pos, getModeValue());
                    // Any other result writes that mode's latch codeword and hands over through
                    // newEncoding. Results outside 1 to 5 throw.
                    if (mode != getModeValue()) {
                        if (mode != 1) {
                            if (mode != 2) {
                                if (mode != 3) {
                                    if (mode != 4) {
                                        if (mode != 5) {
                                            StringBuilder error = new StringBuilder();
                                            error.append("Illegal mode: ");
                                            error.append(mode);
                                            throw new IllegalStateException(error.toString());
                                        }

                                        context.writeCodeword('\u00e7');
                                        context.newEncoding = 5;
                                    } else {
                                        context.writeCodeword('\u00f0');
                                        context.newEncoding = 4;
                                    }
                                } else {
                                    context.writeCodeword('\u00ee');
                                    context.newEncoding = 3;
                                }
                            } else {
                                context.writeCodeword('\u00ef');
                                context.newEncoding = 2;
                            }
                        } else {
                            context.writeCodeword('\u00e6');
                            context.newEncoding = 1;
                        }
                    } else if (com.bumptech.glide.e_2.a0((char) current)) {
                        context.writeCodeword('\u00eb');
                        current -= 128;
                        context.writeCodeword((char) (current + 1));
                        context.pos++;
                    } else {
                        // Plain characters are written as value plus one, so 'A' (65) becomes 66.
                        context.writeCodeword((char) (current + 1));
                        context.pos++;
                    }
                }
                return;
            }
            default: {
                StringBuilder buffer = new StringBuilder();
                StringBuilder codewords;
                while (true) {
                    boolean hasMore = context.hasMoreCharacters();
                    codewords = context.codewords;
                    if (!hasMore) {
                        break;
                    }
                    int current = context.getCurrentChar();
                    // Only 32 to 94 are accepted. Values 64 to 94 drop by 64, so 'A' (65) becomes
                    // 1, and every value fits in six bits.
                    if (current >= 32 && current <= 63) {
                        buffer.append((char) current);
                    } else {
                        if (current < 64 || current > 94) {
                            com.bumptech.glide.e_2.W((char) current);
                            throw null;
                        }
                        current -= 64;
                        buffer.append((char) current);
                    }
                    context.pos++;
                    // Values are flushed four at a time as three codewords. A mode change is only
                    // checked at such a boundary, so a partial group can remain only at the end of
                    // input.
                    if (buffer.length() < 4) {
                        continue;
                    }
                    codewords.append(packCodewords(buffer));
                    buffer.delete(0, 4);
                    // When e_2.l0 stops returning the mode value, encoding hands back to mode 0.
                    if (com.bumptech.glide.e_2.l0(message, context.pos, getModeValue()) != getModeValue()) {
                        context.newEncoding = 0;
                        break;
                    }
                }
                // 结束标记
                buffer.append('\u001f');
                try {
                    int length = buffer.length();
                    if (length == 0) {
                        return;
                    }
                    // Only the terminator is pending. When the input is used up and at most two
                    // codewords of room remain, it is left out.
                    if (length == 1) {
                        context.updateSymbolInfo(context.getCodewordCount());
                        int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
                        if (message.length() - context.skipAtEnd - context.pos == 0 && available <= 2) {
                            return;
                        }
                    }
                    // Here the buffer holds at most three pending values plus the terminator.
                    if (length > 4) {
                        throw new IllegalStateException("Count must not exceed 4");
                    }
                    int remaining = length - 1;
                    String packed = packCodewords(buffer);
                    boolean restInAscii = true;
                    // Leftover values go back to mode 0 only when the input is finished and at
                    // most two of them remain.
                    if (context.hasMoreCharacters() || remaining > 2) {
                        restInAscii = false;
                    }
                    if (remaining <= 2) {
                        context.updateSymbolInfo(context.getCodewordCount() + remaining);
                        // If at least three codewords of room remain after reserving them, the
                        // packed group is written after all.
                        if (context.symbolInfo.dataCapacity - context.getCodewordCount() >= 3) {
                            context.updateSymbolInfo(context.getCodewordCount() + packed.length());
                            restInAscii = false;
                        }
                    }
                    if (restInAscii) {
                        // Clears the symbol info so it is recomputed, and rewinds pos so the
                        // leftover values are encoded again after the handover.
                        context.symbolInfo = null;
                        context.pos -= remaining;
                    } else {
                        codewords.append(packed);
                    }
                } finally {
                    // Runs on every exit, including early returns and exceptions, so this branch
                    // always hands back to mode 0.
                    context.newEncoding = 0;
                }
                return;
            }
        }
    }

    public void logError(Throwable error) {
        Log.isLoggable("GlideExecutor", 6);
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. A missing or unreadable file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public void l(MediaMetadataRetriever retriever, Object data) {
        // data must be a ByteBuffer, or the cast fails.
        ByteBuffer buffer = (ByteBuffer) data;
        retriever.setDataSource(new com.bumptech.glide.load.resource.bitmap.b0_2(buffer));
    }

    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    public ProviderFactory(int type) {
        this.type = type;
    }

    /**
     * 按自然顺序比较字符串，数字段按数值大小比较。
     */
    public static int compareNatural(String first, String second) {
        // Digit runs compare by length first, then digit by digit, so "file2" sorts before
        // "file10" and "007" after "7". The runs are never parsed, so long runs cannot overflow.
        int firstLength = first.length();
        int secondLength = second.length();
        int firstIndex = 0;
        int secondIndex = 0;

        while (firstIndex < firstLength && secondIndex < secondLength) {
            String firstChunk = readChunk(firstLength, firstIndex, first);
            firstIndex += firstChunk.length();
            String secondChunk = readChunk(secondLength, secondIndex, second);
            secondIndex += secondChunk.length();
            int result;
            if (isDigit(firstChunk.charAt(0)) && isDigit(secondChunk.charAt(0))) {
                int chunkLength = firstChunk.length();
                result = chunkLength - secondChunk.length();
                if (result == 0) {
                    for (int index = 0; index < chunkLength; index++) {
                        result = firstChunk.charAt(index) - secondChunk.charAt(index);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                // Other chunk pairs use case-sensitive compareTo, so a digit run sorts before a
                // letter run at the same place.
                result = firstChunk.compareTo(secondChunk);
            }
            if (result != 0) {
                return result;
            }
        }

        // All chunks matched up to the end of the shorter string, so the longer string sorts
        // after: "a" comes before "a1".
        return firstLength - secondLength;
    }

    public ProviderFactory(int kind, int flags) {
        // Kinds outside the listed set collapse to type 5: 8 becomes 5, while 6 stays 6.
        this(kind == 6 || kind == 7 || kind == 9 || kind == 10 || kind == 11
                || kind == 12 || kind == 17 || kind == 18 || kind == 19
                || kind == 21 || kind == 22 || kind == 23 || kind == 24
                || kind == 25 || kind == 26 || kind == 27 || kind == 28 || kind == 29 ? kind : 5);
    }
}
