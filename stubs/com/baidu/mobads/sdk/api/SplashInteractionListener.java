// Stand-in for the Baidu mobads SDK: the splash ad callbacks.
package com.baidu.mobads.sdk.api;

/** Splash ad callbacks. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdPresent();

    void onLpClosed();
}
