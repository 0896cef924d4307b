// Stand-in for the Baidu mobads SDK: the express (full-screen) interstitial. load() answers onNoAd
// unless a test queued an ad for the placement id (its material caches, or fails to); the load callbacks come later on the main thread.
// Exposure, clicks and closing happen only when a test calls show() / performClick() / close().
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** One express interstitial for a placement id. */
public class ExpressInterstitialAd {
    /** The code onNoAd gets when nothing was queued. */
    public static final int NO_FILL_CODE = 3040001;

    private static final QueuedAds<Boolean> QUEUE = new QueuedAds<>();

    private final String placementId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /** Answers onADLoaded then onAdCacheSuccess (or onAdCacheFailed) for a queued ad, onNoAd otherwise. */
    public void load() {
        QUEUE.load(placementId, cached -> {
            loaded = true;
            listener.onADLoaded();
            if (cached) listener.onAdCacheSuccess();
            else listener.onAdCacheFailed();
        }, () -> listener.onNoAd(NO_FILL_CODE, "no fill"));
    }

    /** Test hook: the loaded ad is shown (onADExposed). */
    public void show() {
        requireLoaded();
        listener.onADExposed();
    }

    /** Test hook: the user clicks the ad (onAdClick). */
    public void performClick() {
        requireLoaded();
        listener.onAdClick();
    }

    /** Test hook: the user closes the ad (onAdClose). */
    public void close() {
        requireLoaded();
        listener.onAdClose();
    }

    private void requireLoaded() {
        if (!loaded) throw new IllegalStateException("express interstitial not loaded");
    }

    /** Test hook: the next load for the placement finds an ad. */
    public static void queueAd(String placementId) {
        QUEUE.add(placementId, Boolean.TRUE);
    }

    /** Test hook: the next load for the placement finds an ad whose material then fails to cache. */
    public static void queueAdFailingCache(String placementId) {
        QUEUE.add(placementId, Boolean.FALSE);
    }

    /** Test hook: forget all queued ads. */
    public static void reset() {
        QUEUE.clear();
    }
}
