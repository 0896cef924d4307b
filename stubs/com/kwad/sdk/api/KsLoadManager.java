// Stand-in for the Kuaishou (kwad) SDK: the ad loader. A load answers no fill through the
// listener's onError unless a test queued ads for the scene's position id; then it delivers up to
// the scene's adNum of them, or an empty list when a test queued an empty answer. Callbacks come
// later on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Loads draw, native and reward video ads. */
public class KsLoadManager {
    /** The code onError gets when nothing was queued. */
    public static final int NO_FILL_CODE = 40003;

    private static final Map<Long, ArrayDeque<KsDrawAd>> DRAW = new HashMap<>();
    private static final Map<Long, ArrayDeque<KsNativeAd>> NATIVE = new HashMap<>();
    private static final Map<Long, ArrayDeque<KsRewardVideoAd>> REWARD = new HashMap<>();
    private static final Set<Long> EMPTY = new HashSet<>();

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = take(DRAW, scene);
        boolean answer = answers(ads, scene);
        post(() -> {
            if (!answer) listener.onError(NO_FILL_CODE, "no fill");
            else listener.onDrawAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        List<KsNativeAd> ads = take(NATIVE, scene);
        boolean answer = answers(ads, scene);
        post(() -> {
            if (!answer) listener.onError(NO_FILL_CODE, "no fill");
            else listener.onNativeAdLoad(ads);
        });
    }

    /** A found reward video answers onRewardVideoResult, then onRewardVideoAdLoad (cached). */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = take(REWARD, scene);
        boolean answer = answers(ads, scene);
        post(() -> {
            if (!answer) {
                listener.onError(NO_FILL_CODE, "no fill");
            } else {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    /** Test hook: a later draw load for the position id delivers this ad. */
    public static void queueDrawAd(long posId, KsDrawAd ad) {
        queue(DRAW, posId, ad);
    }

    /** Test hook: a later native load for the position id delivers this ad. */
    public static void queueNativeAd(long posId, KsNativeAd ad) {
        queue(NATIVE, posId, ad);
    }

    /** Test hook: a later reward video load for the position id delivers this ad. */
    public static void queueRewardVideoAd(long posId, KsRewardVideoAd ad) {
        queue(REWARD, posId, ad);
    }

    /** Test hook: the next load for the position id answers an empty list instead of no fill. */
    public static synchronized void queueEmptyAnswer(long posId) {
        EMPTY.add(posId);
    }

    /** Test hook: forget all queued ads. */
    public static synchronized void reset() {
        EMPTY.clear();
        DRAW.clear();
        NATIVE.clear();
        REWARD.clear();
    }

    private static synchronized <T> void queue(Map<Long, ArrayDeque<T>> queues, long posId, T ad) {
        queues.computeIfAbsent(posId, k -> new ArrayDeque<>()).add(ad);
    }

    /** Up to the scene's adNum (at least one) of the oldest ads queued for its position id. */
    private static synchronized <T> List<T> take(Map<Long, ArrayDeque<T>> queues, KsScene scene) {
        List<T> ads = new ArrayList<>();
        ArrayDeque<T> queue = queues.get(scene.getPosId());
        int wanted = Math.max(1, scene.getAdNum());
        while (queue != null && !queue.isEmpty() && ads.size() < wanted) {
            ads.add(queue.poll());
        }
        return ads;
    }

    /** True when the load answers with a list (ads found, or an empty answer queued), false for no fill. */
    private static synchronized boolean answers(List<?> ads, KsScene scene) {
        return !ads.isEmpty() || EMPTY.remove(scene.getPosId());
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
