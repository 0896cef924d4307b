package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the Windmill SDK splash ad. loadAdOnly() answers on the main looper: loaded when a
 * test queued an ad for the placement ({@link WindMillAd#queueAd}), load failed (no fill)
 * otherwise. showAd puts a plain view in the container and reports the exposure; clicks and the
 * close happen when a test calls {@link #performClick()} and {@link #close()}.
 */
public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private AdInfo adInfo;
    private boolean ready;
    private View shownView;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        String placementId = request.getPlacementId();
        AdInfo filled = WindMillAd.takeQueuedAd(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled != null) {
                adInfo = filled;
                ready = true;
                listener.c(placementId);
            } else {
                listener.b(WindMillError.ERROR_NO_FILL, placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows a ready ad as a plain full-size view in the container (if any) and reports it exposed. */
    public void showAd(ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        if (container != null) {
            shownView = new View(container.getContext());
            container.removeAllViews();
            container.addView(shownView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listener.d(adInfo);
    }

    /** Test hook: the user clicks the shown splash. */
    public void performClick() {
        listener.a(adInfo);
    }

    /** Test hook: the shown splash ends (skipped or timed out); its view leaves the container. */
    public void close() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        listener.e(adInfo, null);
    }
}
