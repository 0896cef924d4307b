// Stand-in for the Baidu mobads SDK: the splash ad. load() answers onAdFailed (no fill) unless a
// test queued a splash for the placement id; the load callbacks come later on the main thread.
// Once shown, clicks and the dismissal happen only when a test calls performClick() / dismiss().
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** One splash ad for a placement id. */
public class SplashAd {
    private static final QueuedAds<Boolean> QUEUE = new QueuedAds<>();

    private final String placementId;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private View adView;

    public SplashAd(Context context, String placementId, SplashInteractionListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Answers onADLoaded and onAdCacheSuccess for a queued splash, onAdFailed otherwise. */
    public void load() {
        QUEUE.load(placementId, ad -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, () -> listener.onAdFailed("no fill"));
    }

    /** Puts the splash view into the container and answers onAdPresent; does nothing before a load. */
    public void show(ViewGroup container) {
        if (!loaded || adView != null) return;
        adView = new View(container.getContext());
        adView.setBackgroundColor(Color.WHITE);
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
    }

    /** Takes the splash view out of its container. */
    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        loaded = false;
    }

    /** Test hook: the user clicks the shown splash (onAdClick). */
    public void performClick() {
        requireShown();
        listener.onAdClick();
    }

    /** Test hook: the shown splash ends or is skipped (onAdDismissed). */
    public void dismiss() {
        requireShown();
        listener.onAdDismissed();
    }

    private void requireShown() {
        if (adView == null || adView.getParent() == null) throw new IllegalStateException("splash not shown");
    }

    /** Test hook: the next load for the placement finds a splash. */
    public static void queueAd(String placementId) {
        QUEUE.add(placementId, Boolean.TRUE);
    }

    /** Test hook: forget all queued splashes. */
    public static void reset() {
        QUEUE.clear();
    }
}
