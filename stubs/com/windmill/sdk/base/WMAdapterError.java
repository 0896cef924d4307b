package com.windmill.sdk.base;

/**
 * Stand-in for the Windmill SDK error a custom adapter reports: a code and a message.
 */
public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WMAdapterError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
