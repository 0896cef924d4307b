// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): hands out the ad holders and keeps
// the ads a test queued. A holder's load answers "no fill" unless a test's own call to queueAd
// queued an ad for that slot id.
package com.mediamain.android.view.holder;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXLoadAdListener;
import com.mediamain.android.adx.view.feed.FoxADXTemInfoFeedHolder;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolder;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolderImpl;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolder;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolderImpl;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolder;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolderImpl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the FoxADX holder factory. */
public final class FoxNativeAdHelper {

    /** onError code when FoxSDK.init has not been called. */
    public static final int ERROR_NOT_INIT = 1001;
    /** onError code when no ad is queued for the slot. */
    public static final int ERROR_NO_FILL = 1004;

    private static final Map<Integer, Deque<Integer>> QUEUED = new HashMap<>();

    private FoxNativeAdHelper() {
    }

    public static FoxADXSplashHolder getADXSplashHolder() {
        return new FoxADXSplashHolderImpl();
    }

    public static FoxADXTabScreenHolder getADXTabScreenVideoHolder() {
        return new FoxADXTabScreenHolderImpl();
    }

    public static FoxADXRewardVideoHolder getADXRewardVideoHolder() {
        return new FoxADXRewardVideoHolderImpl();
    }

    public static FoxADXTemInfoFeedHolder getFoxADXTemInfoFeedHolder() {
        return new FoxADXTemInfoFeedHolder();
    }

    /**
     * Test hook: queues one ad with this eCPM for the slot. Each load of the slot takes one
     * (a feed load takes up to its count), in queue order.
     */
    public static synchronized void queueAd(int slotId, int ecpm) {
        QUEUED.computeIfAbsent(slotId, k -> new ArrayDeque<>()).add(ecpm);
    }

    /** The eCPM of the next ad queued for the slot, taken off the queue; null when none. */
    public static synchronized Integer takeAd(int slotId) {
        Deque<Integer> ads = QUEUED.get(slotId);
        return ads == null ? null : ads.poll();
    }

    /**
     * The splash, tab-screen and reward video holders' load: onError when FoxSDK is not initialized
     * or nothing is queued for the slot; else the next queued ad, made by newAd, goes to
     * onAdGetSuccess, then its bean to onAdCacheSuccess.
     */
    public static <A> void loadAd(int slotId, FoxADXLoadAdListener<A> listener, Function<FoxADXADBean, A> newAd) {
        if (FoxSDK.getContext() == null) {
            listener.onError(ERROR_NOT_INIT, "FoxSDK is not initialized");
            return;
        }
        Integer ecpm = takeAd(slotId);
        if (ecpm == null) {
            listener.onError(ERROR_NO_FILL, "no fill for slot " + slotId);
            return;
        }
        FoxADXADBean bean = new FoxADXADBean(slotId, ecpm);
        listener.onAdGetSuccess(newAd.apply(bean));
        listener.onAdCacheSuccess(bean);
    }

    /** Drops every queued ad (FoxSDK.reset calls it). */
    public static synchronized void clearQueue() {
        QUEUED.clear();
    }
}
