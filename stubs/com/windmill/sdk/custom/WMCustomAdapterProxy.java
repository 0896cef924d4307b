package com.windmill.sdk.custom;

import android.content.Context;

import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK base of a custom network's init proxy. The SDK, or a test playing
 * it, calls initializeADN; the outcome the proxy reports is recorded: {@link #isInitSuccess()} and
 * {@link #getInitError()}.
 */
public abstract class WMCustomAdapterProxy {
    private boolean initSuccess;
    private WMAdapterError initError;

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, Map<String, Object> serviceExtras);

    public void callInitSuccess() {
        initSuccess = true;
        initError = null;
    }

    public void callInitFail(int code, String message) {
        initSuccess = false;
        initError = new WMAdapterError(code, message);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /** Error of the last callInitFail, or null once init succeeded. */
    public WMAdapterError getInitError() {
        return initError;
    }
}
