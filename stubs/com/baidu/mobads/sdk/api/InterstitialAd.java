// Stand-in for the Baidu mobads SDK: the classic interstitial, shown over an Activity. loadAd()
// answers onAdFailed (no fill) unless a test queued an ad for the placement id; the load callback
// comes later on the main thread. Showing, clicks and dismissal happen only when a test calls
// show() / performClick() / close().
package com.baidu.mobads.sdk.api;

import android.app.Activity;

/** One classic interstitial for a placement id. */
public class InterstitialAd {
    private static final QueuedAds<Boolean> QUEUE = new QueuedAds<>();

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers onAdReady for a queued ad, onAdFailed otherwise. */
    public void loadAd() {
        QUEUE.load(placementId, ad -> {
            ready = true;
            listener.onAdReady();
        }, () -> listener.onAdFailed("no fill"));
    }

    /** Test hook: the ready ad is shown (onAdPresent). */
    public void show() {
        requireReady();
        listener.onAdPresent();
    }

    /** Test hook: the user clicks the ad (onAdClick). */
    public void performClick() {
        requireReady();
        listener.onAdClick(this);
    }

    /** Test hook: the user closes the ad (onAdDismissed). */
    public void close() {
        requireReady();
        listener.onAdDismissed();
    }

    private void requireReady() {
        if (!ready) throw new IllegalStateException("interstitial not ready");
    }

    /** Test hook: the next load for the placement finds an ad. */
    public static void queueAd(String placementId) {
        QUEUE.add(placementId, Boolean.TRUE);
    }

    /** Test hook: forget all queued ads. */
    public static void reset() {
        QUEUE.clear();
    }
}
