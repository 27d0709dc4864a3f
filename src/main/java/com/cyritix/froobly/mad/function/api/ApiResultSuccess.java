/*
 * Successful API outcome holding a notification response as its result, with equality, hashing and
 * string form all based on that result.
 */
package com.cyritix.froobly.mad.function.api;

import com.lbe.notification.nano.RecallProto;

public final class ApiResultSuccess extends ApiResult {
    public final Object result;

    /**
     * Only accepts a RecallProto.NotificationResponse, although the stored field is typed Object.
     */
    public ApiResultSuccess(RecallProto.NotificationResponse result) {
        this.result = result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApiResultSuccess)) {
            return false;
        } else {
            ApiResultSuccess success = (ApiResultSuccess) other;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.result, success.result);
        }
    }

    public int hashCode() {
        Object result = this.result;
        int hash;
        // A null result hashes to 0, which stays consistent with equals, where areEqual treats two
        // nulls as equal.
        if (result == null) {
            hash = 0;
        } else {
            hash = result.hashCode();
        }

        return hash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Success(");
        // The label printed is "data" while the field is named result, so the output looks like
        // Success(data=...).
        builder.append("data=");
        builder.append(this.result);
        builder.append(")");
        return builder.toString();
    }
}
