/*
 * Helpers and shared static state for scanning the local IPv4 network. Addresses are held as ints
 * whose lowest byte is the first octet: intToIp turns such an int into dotted text and nextIp
 * steps to the following address. isIpv4 checks dotted text, and getOuiPrefix cuts a MAC down to
 * its first six hex digits. The static fields are plain mutable statics with no locking here.
 */
package com.cyritix.froobly.mad.function.security.scan;

import android.text.TextUtils;

import appcontext.AppContextHolder;

import com.cyritix.froobly.mad.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class NetworkUtils {
    // One ARP table line: ip, hw type, flags, mac, mask and device
    public static final Pattern arpLinePattern;
    public static final byte[] packetTemplate;
    public static InetAddress gatewayAddress;
    public static int dhcpGateway;
    /** Key management of the connected Wi-Fi (WEP, PSK or EAP) as the last scan found it; "" when open. */
    public static String wifiSecurity = "";
    public static String currentSsid;
    public static final String unknownSsid;
    public static int hostIndex;
    public static int scanProgress;
    public static int scanTotal;

    static {
        // Loading this class reads a string resource through the app context.
        unknownSsid = AppContextHolder.getAppContext().getString(R.string.unknown_ssid);
        packetTemplate = new byte[]{-126, 40, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 32, 67, 75, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 0, 0, 33, 0, 1};
        // Flag 2 is Pattern.CASE_INSENSITIVE, so upper-case hex in the MAC and flag columns also
        // matches; a line whose fourth column is not six colon-separated hex pairs does not match.
        arpLinePattern = Pattern.compile("^([\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3})\\s+([0-9-a-fx]+)\\s+([0-9-a-fx]+)\\s+([a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2})\\s+([^\\s]+)\\s+(.+)$", 2);
    }

    public static boolean isIpv4(String str) {
        if (str.length() < 7 || str.length() > 15) {
            return false;
        }
        // Kotlin's split keeps trailing empty parts, so "10.20.30." yields four parts and fails on
        // the empty last one below.
        List listSplit = new Regex("\\.").split(str, 0);
        if (listSplit.size() != 4) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher((String) listSplit.get(i));
            if (!matcher.matches() || ((String) listSplit.get(i)).length() == 0 || Integer.parseInt((String) listSplit.get(i)) > 255 || Integer.parseInt((String) listSplit.get(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans the interfaces for one named wlan0 with a non-empty hardware address, formats it as
     * colon-separated two-digit upper-case hex and stops at the first match; exceptions from the
     * lookup are printed and swallowed.
     */
    public static void readWifiMac() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            loop0: while (true) {
                if (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterfaceNextElement = networkInterfaces.nextElement();
                    if (Intrinsics.areEqual(networkInterfaceNextElement.getName(), "wlan0")) {
                        byte[] hardwareAddress = networkInterfaceNextElement.getHardwareAddress();
                        if (hardwareAddress != null && hardwareAddress.length != 0) {
                            StringBuilder sb = new StringBuilder();
                            int length = hardwareAddress.length;
                            for (int i = 0; i < length; i++) {
                                // %02X formats a negative byte as its unsigned value, so -1
                                // becomes "FF" rather than a signed number.
                                String strFormat = String.format("%02X:", Arrays.copyOf(new Object[]{Byte.valueOf(hardwareAddress[i])}, 1));
                                Intrinsics.checkNotNullExpressionValue(strFormat, "format(format, *args)");
                                sb.append(strFormat);
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            String string = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(string, "builder.toString()");
                            break loop0;
                        }
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String getOuiPrefix(String aMacStr) {
        Intrinsics.checkNotNullParameter(aMacStr, "aMacStr");
        String strSubstring = "";
        if (!TextUtils.isEmpty(aMacStr)) {
            if (StringsKt.contains(aMacStr, ":", false)) {
                aMacStr = StringsKt.replace(aMacStr, ":", "", false);
            }
            if (StringsKt.contains(aMacStr, "-", false)) {
                aMacStr = StringsKt.replace(aMacStr, "-", "", false);
            }
            // Only more than six hex digits yield a prefix; e.g. "aa:bb:cc:dd:ee:ff" becomes
            // "aabbccddeeff" and returns "AABBCC", while empty input or input of six or fewer
            // digits returns "".
            if (aMacStr.length() > 6) {
                strSubstring = aMacStr.substring(0, 6);
                Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
        }
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String strUpperCase = strSubstring.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(strUpperCase, "this as java.lang.String).toUpperCase(locale)");
        return strUpperCase;
    }

    public static final String intToIp(int i) {
        String string = (i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 24) & 255);
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().append(i\u2026r 24 and 0xff).toString()");
        return string;
    }

    // Increments an address whose first octet is in the low byte; -1 when all octets overflow
    public static final int nextIp(int i) {
        // bArr[3] holds the high byte, the last octet in intToIp's order, so counting starts
        // there.
        byte[] bArr = {(byte) (i & 255), (byte) ((i >> 8) & 255), (byte) ((i >> 16) & 255), (byte) (i >> 24)};
        int i2 = 3;
        while (true) {
            if (i2 < 0 || bArr[i2] != -1) {
                break;
            }
            bArr[i2] = 0;
            i2--;
        }
        if (i2 < 0) {
            return -1;
        }
        bArr[i2] = (byte) (bArr[i2] + 1);
        // Only the high byte keeps its sign when shifted, while the other bytes are masked with
        // 255 so their sign bits do not spread into the higher ones.
        return (bArr[3] << 24) + ((bArr[2] & 255) << 16) + ((bArr[1] & 255) << 8) + (bArr[0] & 255);
    }
}
