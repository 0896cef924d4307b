package com.windmill.sdk.base;

import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Stand-in's own base (not a Windmill SDK class) of the Windmill SDK interstitial, rewarded video
 * and splash ads. A load takes the ad a test queued for the request's placement
 * ({@link WindMillAd#queueAd}) and answers on the main looper: loaded (the ad is then ready to show
 * once) or no fill. The listener, while there is none, hears nothing.
 */
public abstract class StubAd<L> {
    private final StubAdRequest request;
    private L listener;
    private AdInfo adInfo;
    private boolean ready;

    protected StubAd(StubAdRequest request, L listener) {
        this.request = request;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    protected void setListener(L listener) {
        this.listener = listener;
    }

    /** The loaded ad's info (null before a fill). */
    protected AdInfo adInfo() {
        return adInfo;
    }

    protected String placementId() {
        return request.getPlacementId();
    }

    /** Loads (see above); the listener hears loaded or noFill, each with the placement id. */
    protected void load(BiConsumer<L, String> loaded, BiConsumer<L, String> noFill) {
        String placementId = request.getPlacementId();
        AdInfo filled = WindMillAd.takeQueuedAd(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled != null) {
                adInfo = filled;
                ready = true;
                if (listener != null) loaded.accept(listener, placementId);
            } else if (listener != null) {
                noFill.accept(listener, placementId);
            }
        });
    }

    /** Whether the ad was ready to show; from now on it is not (it shows once). */
    protected boolean takeReady() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }

    /** Calls the listener, if there is one. */
    protected void tell(Consumer<L> call) {
        if (listener != null) call.accept(listener);
    }
}
