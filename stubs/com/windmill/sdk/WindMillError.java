package com.windmill.sdk;

/**
 * Stand-in for the Windmill SDK error: a code and a message.
 */
public class WindMillError {
    /** Load answered without an ad. */
    public static final WindMillError ERROR_NO_FILL = new WindMillError(204, "no fill");
    /** Show asked for an ad that is not ready. */
    public static final WindMillError ERROR_AD_NOT_READY = new WindMillError(600, "ad is not ready");
    public static final WindMillError ERROR_AD_ADAPTER_LOAD = new WindMillError(601, "adapter load error");
    public static final WindMillError ERROR_AD_ADAPTER_PLAY = new WindMillError(602, "adapter play error");

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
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
        return "WindMillError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
