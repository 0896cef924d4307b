package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK base of custom splash adapters (see {@link WMCustomAdapter}).
 */
public abstract class WMCustomSplashAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> serviceExtra, Map<String, Object> localExtra);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> serviceExtra);

    /**
     * These call* methods only record names here; the SDK passes such events on.
     */
    public void callSplashAdShow() {
        record("callSplashAdShow");
    }

    public void callSplashAdClick() {
        record("callSplashAdClick");
    }

    public void callSplashAdSkipped() {
        record("callSplashAdSkipped");
    }

    public void callSplashAdClosed() {
        record("callSplashAdClosed");
    }
}
