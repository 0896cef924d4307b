// Stand-in for the Baidu mobads SDK: the express (full-screen) interstitial callbacks.
package com.baidu.mobads.sdk.api;

/** Express interstitial callbacks. */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdClick();

    void onADExposed();

    void onADExposureFailed();

    void onAdClose();

    void onLpClosed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
