// Stand-in for the Baidu mobads SDK: the ads a test queued per placement id, and delivery of the
// SDK's callbacks on the main thread (as the SDK calls back).
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Ads queued by tests, per placement id; each load takes the oldest one. */
final class QueuedAds<T> {
    private final Map<String, ArrayDeque<T>> byPlacement = new HashMap<>();

    synchronized void add(String placementId, T ad) {
        byPlacement.computeIfAbsent(placementId, k -> new ArrayDeque<>()).add(ad);
    }

    /** The oldest ad queued for the placement, or null (no fill). */
    synchronized T poll(String placementId) {
        ArrayDeque<T> queue = byPlacement.get(placementId);
        return queue == null ? null : queue.poll();
    }

    /**
     * A load: takes the oldest ad queued for the placement now; later, on the main thread, hands
     * it to onAd, or runs onNoFill when there was none.
     */
    void load(String placementId, Consumer<T> onAd, Runnable onNoFill) {
        T ad = poll(placementId);
        post(ad == null ? onNoFill : () -> onAd.accept(ad));
    }

    synchronized void clear() {
        byPlacement.clear();
    }

    /** Runs a callback later on the main thread. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
