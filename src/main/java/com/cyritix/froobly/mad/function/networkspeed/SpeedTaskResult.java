/*
 * Mutable pair of a state code and a text value for a speed task, starting at state 1 with an
 * empty value.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedTaskResult {

    public int state = 1;

    /**
     * Non-null by default, which hashCode relies on; assigning null would make hashCode throw.
     */
    public String value = "";

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeedTaskResult)) {
            return false;
        }
        SpeedTaskResult speedTaskResult = (SpeedTaskResult) obj;
        return this.state == speedTaskResult.state && Intrinsics.areEqual(this.value, speedTaskResult.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (Integer.hashCode(this.state) * 31);
    }

    @Override
    public final String toString() {
        // The text is labelled SpeedTaskResultInfo rather than with the class name.
        return new StringBuilder("SpeedTaskResultInfo(state=").append(this.state).append(", value=").append(this.value).append(')').toString();
    }
}
