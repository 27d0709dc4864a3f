/*
 * Failed API outcome that wraps the exception raised, with equality and hashing based on that
 * exception.
 */
package com.cyritix.froobly.mad.function.api;

public final class ApiResultError extends ApiResult {
    public final Exception exception;

    public ApiResultError(Exception exception) {
        this.exception = exception;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApiResultError)) {
            return false;
        } else {
            ApiResultError error = (ApiResultError) other;
            // Exception does not override equals, so two errors are equal only when they wrap the
            // same exception instance.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.exception, error.exception);
        }
    }

    public int hashCode() {
        // Calls exception.hashCode() directly, so this needs a non-null exception; the constructor
        // does not check for one.
        return this.exception.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Error(");
        builder.append("exception=");
        // The exception is shown through its own toString, so the output reads like
        // Error(exception=java.io.IOException: msg).
        builder.append(this.exception);
        builder.append(")");
        return builder.toString();
    }
}
