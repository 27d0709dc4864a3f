/*
 * Holds the state of one looping notification: its builder, notify id, launch counter, function
 * type, a fixed channel id, and a loopCount that can be changed. equals and hashCode compare all
 * six fields, loopCount included. An instance stored in a hashed set or used as a map key must not
 * have loopCount changed while it is stored, or it can no longer be found.
 */
package com.cyritix.froobly.mad.function.recall.handler;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.base.FunctionType;

public final class LoopInfo {
    public final NotificationCompat.Builder builder;
    public final String channelId;
    public final int launchCounter;
    /**
     * This is the only field that can change after construction. It starts at -1.
     */
    public int loopCount;
    public final int notifyId;
    public final FunctionType type;

    public LoopInfo(NotificationCompat.Builder builder, int notifyId, int launchCounter, FunctionType functionType) {
        Intrinsics.checkNotNullParameter(functionType, "type");
        this.builder = builder;
        this.notifyId = notifyId;
        this.launchCounter = launchCounter;
        this.type = functionType;
        // Every instance gets the same channel id. It takes part in equals but never tells two
        // instances apart.
        this.channelId = "heartfit";
        this.loopCount = -1;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with the usual times-31 step. loopCount is added
        // last with no multiply, so two instances that differ only by loopCount -1 and 0 have
        // hashes exactly 1 apart.
        int builderHash = this.builder.hashCode() * 31;
        int notifyHash = (Integer.hashCode(this.notifyId) + builderHash) * 31;
        int counterHash = (Integer.hashCode(this.launchCounter) + notifyHash) * 31;
        int typeHash = (this.type.hashCode() + counterHash) * 31;
        int channelHash = (this.channelId.hashCode() + typeHash) * 31;
        return Integer.hashCode(this.loopCount) + channelHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LoopInfo(builder=").append(this.builder).append(", notifyId=")
                .append(this.notifyId).append(", launchCounter=").append(this.launchCounter).append(", type=").append(this.type)
                .append(", channelId=").append(this.channelId).append(", loopCount=").append(this.loopCount).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        // The cheaper checks on identity and type run first. The builders are compared with
        // areEqual, which accepts null on either side, and then each remaining field is compared
        // in turn.
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoopInfo)) {
            return false;
        }
        LoopInfo other = (LoopInfo) o;
        NotificationCompat.Builder otherBuilder = other.builder;
        if (!Intrinsics.areEqual(this.builder, otherBuilder)) {
            return false;
        }
        if (this.notifyId != other.notifyId) {
            return false;
        }
        if (this.launchCounter != other.launchCounter) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, other.channelId)) {
            return false;
        }
        return this.loopCount == other.loopCount;
    }
}
