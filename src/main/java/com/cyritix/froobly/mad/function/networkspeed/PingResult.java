/*
 * Immutable value wrapping a single ping figure as a float, with equality and hashing based on
 * that value.
 */
package com.cyritix.froobly.mad.function.networkspeed;

public final class PingResult {

    public final float ping;

    public PingResult(float ping) {
        this.ping = ping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare keeps equals consistent with Float.hashCode for NaN and for signed zero.
        return (obj instanceof PingResult) && Float.compare(this.ping, ((PingResult) obj).ping) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.ping);
    }

    @Override
    public final String toString() {
        return "PingResult(ping=" + this.ping + ")";
    }
}
