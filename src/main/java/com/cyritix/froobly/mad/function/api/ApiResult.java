/*
 * Abstract base for API call outcomes, subclassed by ApiResultSuccess and ApiResultError.
 */
package com.cyritix.froobly.mad.function.api;

public abstract class ApiResult {
    public ApiResult() {
    }
}
