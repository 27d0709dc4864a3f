package com.lbe.matrix.api;

/**
 * Stand-in for the maker's Matrix server response wrapper: whether the call succeeded, its
 * payload, and the server's error text otherwise.
 */
public final class MatrixResponse<T> {
    private final boolean success;
    private final T successData;
    private final String errorMsg;

    public MatrixResponse(boolean success, T successData, String errorMsg) {
        this.success = success;
        this.successData = successData;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getSuccessData() {
        return successData;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
