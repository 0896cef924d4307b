package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the Windmill SDK rewarded video. loadAd() answers on the main looper: success when a
 * test queued an ad for the placement ({@link WindMillAd#queueAd}), no fill otherwise. show()
 * starts the play; clicks, reward, play end and close happen when a test calls
 * {@link #performClick()}, {@link #reward()}, {@link #playEnd()} and {@link #close()}.
 */
public class WMRewardAd {
    private final Activity activity;
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AdInfo adInfo;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        AdInfo filled = WindMillAd.takeQueuedAd(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled != null) {
                adInfo = filled;
                ready = true;
                if (listener != null) listener.onVideoAdLoadSuccess(placementId);
            } else if (listener != null) {
                listener.onVideoAdLoadError(WindMillError.ERROR_NO_FILL, placementId);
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
                listener.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
            }
            return;
        }
        ready = false;
        if (listener != null) listener.onVideoAdPlayStart(adInfo);
    }

    /** Test hook: the user clicks the shown ad. */
    public void performClick() {
        if (listener != null) listener.onVideoAdClicked(adInfo);
    }

    /** Test hook: the shown ad grants its reward. */
    public void reward() {
        if (listener != null) listener.onVideoRewarded(adInfo, new WMRewardInfo(true));
    }

    /** Test hook: the shown ad plays to its end. */
    public void playEnd() {
        if (listener != null) listener.onVideoAdPlayEnd(adInfo);
    }

    /** Test hook: the user closes the shown ad. */
    public void close() {
        if (listener != null) listener.onVideoAdClosed(adInfo);
    }
}
