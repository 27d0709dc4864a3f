/*
 * Gathers unrelated static helpers (a similar-photo cache accessor, a clean-screen launcher, an
 * attribution lookup, a Kotlin type projection, natural string ordering and a six-bit packer) next
 * to an instance role. As an instance, type chooses what construct builds, while getDataClass,
 * open and close all work on ParcelFileDescriptor values. compareNatural splits both strings with
 * readChunk, which relies on isDigit.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.cyritix.froobly.mad.function.clean.CleanActivity;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.ralrobex.similarphoto.SimilarPhotoCache;
import com.lbe.attribute.AttributeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import app.util.AppUtils;

public class ProviderFactory {

    public int type = 2;

    public static ProviderFactory instance;

    public ProviderFactory() {
    }


    public static SimilarPhotoCache getSimilarPhotoManager() {
        // Reads the holder's lazy value instead of constructing a cache, then casts it.
        return (SimilarPhotoCache) SimilarPhotoCache.lazyInstance.getValue();
    }

    public static void startCleanActivity(Context context, int cleanType, boolean notification, boolean fromRecommend) {
        Intent intent = new Intent(context, CleanActivity.class);
        intent.putExtra("key_is_from_recall", notification);
        intent.putExtra("key_is_from_recommend", fromRecommend);
        intent.putExtra("clean_type", cleanType);
        context.startActivity(intent);
    }


    public static AttributeHelper getAttributeHelper(Context context) {
        AttributeHelper helper = new AttributeHelper(
                AppUtils.getPrefsManager(context).getPreferences("attribute_helper"));
        // TextUtils.isEmpty treats both null and "" as empty, so callers get null whenever no
        // attribution is stored and must check for it.
        if (TextUtils.isEmpty(helper.attribution)) {
            return null;
        } else {
            return helper;
        }
    }

    public static KTypeProjection invariantProjection(KType type) {
        // Throws a Kotlin null-check exception naming the parameter when type is null; otherwise
        // wraps it with no in/out variance.
        Intrinsics.checkNotNullParameter(type, "type");
        return new KTypeProjection(KVariance.INVARIANT, type);
    }

    public Object construct() {
        // Only type 0 yields an ArrayList; every other value yields a TreeMap, including the
        // default 2 and every value the two-argument constructor can store.
        switch (type) {
            case 0:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }

    public void reset(Object value) {
    }

    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    public static boolean isDigit(char value) {
        // ':' is the character right after '9', so only the ASCII digits 0 to 9 pass.
        return '0' <= value && value < ':';
    }

    /**
     * 从 start 处读取一段连续的数字或非数字字符。
     */
    public static String readChunk(int length, int start, String text) {
        // Requires start < length <= text.length(), or charAt throws. The first character sets the
        // chunk's kind, and the run stops at the first character of the other kind, so "ab12c"
        // gives "ab" from 0 and "12" from 2; the result is never empty.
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
        Intrinsics.checkNotNullExpressionValue(chunk, "chunk.toString()");
        return chunk;
    }

    /**
     * 将最多 4 个 6 位值打包为最多 3 个字符。
     */
    public static String packCodewords(StringBuilder buffer) {
        // At least one value is required; any beyond the fourth are ignored.
        int count = buffer.length();
        if (count == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        // Each value is shifted as if it held six bits, and missing ones count as zero: values
        // 1,2,3,4 give 262144+8192+192+4 = 270532, which splits into the bytes 4, 32 and 196.
        int packed = (buffer.charAt(0) << 18) + ((count >= 2 ? buffer.charAt(1) : '\0') << 12)
                + ((count >= 3 ? buffer.charAt(2) : '\0') << 6) + (count >= 4 ? buffer.charAt(3) : '\0');
        char first = (char) (packed >> 16 & 0xff);
        char second = (char) (packed >> 8 & 0xff);
        char third = (char) (packed & 0xff);
        StringBuilder result = new StringBuilder(3);
        result.append(first);
        // One value yields one char, two yield two, three or four yield three.
        if (count >= 2) {
            result.append(second);
        }
        if (count >= 3) {
            result.append(third);
        }
        return result.toString();
    }

    public void logError(Throwable error) {
        Log.isLoggable("GlideExecutor", 6);
    }

    public Object open(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Casts without checking, so data must be a value returned by open.
     */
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
                // Digit runs compare by length first, then digit by digit, so "file2" sorts before
                // "file10" and "01" sorts after "1".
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
                result = firstChunk.compareTo(secondChunk);
            }
            if (result != 0) {
                return result;
            }
        }

        // Reached only when all compared chunks matched and one string ran out; the shorter whole
        // string sorts first.
        return firstLength - secondLength;
    }

    public ProviderFactory(int kind, int flags) {
        // Kinds outside the listed set are replaced by 5 before the one-argument constructor
        // stores them.
        this(kind == 6 || kind == 7 || kind == 9 || kind == 10 || kind == 11
                || kind == 12 || kind == 17 || kind == 18 || kind == 19
                || kind == 21 || kind == 22 || kind == 23 || kind == 24
                || kind == 25 || kind == 26 || kind == 27 || kind == 28 || kind == 29 ? kind : 5);
    }
}
