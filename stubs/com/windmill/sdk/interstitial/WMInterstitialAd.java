package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the Windmill SDK interstitial ad. loadAd() answers on the main looper: success when
 * a test queued an ad for the placement ({@link WindMillAd#queueAd}), no fill otherwise. show()
 * starts the play; clicks, play end and close happen when a test calls {@link #performClick()},
 * {@link #playEnd()} and {@link #close()}.
 */
public class WMInterstitialAd {
    private final Activity activity;
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo adInfo;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        AdInfo filled = WindMillAd.takeQueuedAd(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled != null) {
                adInfo = filled;
                ready = true;
                if (listener != null) listener.onInterstitialAdLoadSuccess(placementId);
            } else if (listener != null) {
                listener.onInterstitialAdLoadError(WindMillError.ERROR_NO_FILL, placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays a ready ad (play start); an ad that is not ready answers a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            if (listener != null) {
                listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
            }
            return;
        }
        ready = false;
        if (listener != null) listener.onInterstitialAdPlayStart(adInfo);
    }

    /** Test hook: the user clicks the shown ad. */
    public void performClick() {
        if (listener != null) listener.onInterstitialAdClicked(adInfo);
    }

    /** Test hook: the shown ad plays to its end. */
    public void playEnd() {
        if (listener != null) listener.onInterstitialAdPlayEnd(adInfo);
    }

    /** Test hook: the user closes the shown ad. */
    public void close() {
        if (listener != null) listener.onInterstitialAdClosed(adInfo);
    }
}
