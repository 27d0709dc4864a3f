/*
 * Result of one ping run: packets sent and received, the loss percentage as text, the total time,
 * a list of received packets and an average figure. The count, loss and time fields are fixed at
 * construction, while the packet list and the average stay mutable. equals and hashCode cover all
 * six fields, so changing the list or the average after storing an instance in a hash-based
 * collection changes its hash.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PingDetailInfo {

    public final int sendCount;

    public final int receivedCount;

    /**
     * Holds the text parsed from ping output, such as "0" for 0% packet loss, so it is compared as
     * a string and not as a number.
     */
    public final String lossPercent;

    /**
     * Total time in milliseconds, as read from the "time …ms" part of the summary by
     * parsePingResult.
     */
    public final long time;

    /**
     * Raw List; parsePingResult passes in a new empty ArrayList.
     */
    public List preReceivedPacket;

    /**
     * Always starts at 0.0f because the constructor takes no average argument.
     */
    public float average;

    public PingDetailInfo(int sendCount, int receivedCount, String lossPercent, long time, ArrayList preReceivedPacket) {
        Intrinsics.checkNotNullParameter(lossPercent, "lossPercent");
        this.sendCount = sendCount;
        this.receivedCount = receivedCount;
        this.lossPercent = lossPercent;
        this.time = time;
        this.preReceivedPacket = preReceivedPacket;
        this.average = 0.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PingDetailInfo)) {
            return false;
        }
        PingDetailInfo pingDetailInfo = (PingDetailInfo) obj;
        // Float.compare makes NaN averages equal and separates 0.0f from -0.0f, which matches
        // Float.hashCode.
        return this.sendCount == pingDetailInfo.sendCount && this.receivedCount == pingDetailInfo.receivedCount && Intrinsics.areEqual(this.lossPercent, pingDetailInfo.lossPercent) && this.time == pingDetailInfo.time && Intrinsics.areEqual(this.preReceivedPacket, pingDetailInfo.preReceivedPacket) && Float.compare(this.average, pingDetailInfo.average) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; preReceivedPacket must be
        // non-null here, even though the constructor does not check it.
        return Float.hashCode(this.average) + ((this.preReceivedPacket.hashCode() + ((Long.hashCode(this.time) + ((this.lossPercent.hashCode() + ((Integer.hashCode(this.receivedCount) + (Integer.hashCode(this.sendCount) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PingDetailInfo(sendCount=");
        sb.append(this.sendCount);
        sb.append(", receivedCount=");
        sb.append(this.receivedCount);
        sb.append(", lossPercent=");
        sb.append(this.lossPercent);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", preReceivedPacket=");
        sb.append(this.preReceivedPacket);
        sb.append(", average=");
        sb.append(this.average);
        sb.append(")");
        return sb.toString();
    }
}
