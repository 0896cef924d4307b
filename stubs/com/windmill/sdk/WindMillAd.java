package com.windmill.sdk;

import android.content.Context;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.StubNativeAdData;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Windmill (ToBid) mediation SDK entry class: the SDK start, and the fill that
 * tests queue. Every load of the stand-in's ads (interstitial, reward, native, splash) takes one
 * ad queued here for its placement id; with none queued the load answers no fill.
 */
public final class WindMillAd {
    private static final Map<String, ArrayDeque<AdInfo>> QUEUED = new HashMap<>();
    private static final Map<AdInfo, StubNativeAdData.Creative> CREATIVES = new HashMap<>();
    private static boolean init;
    private static String appId;

    private WindMillAd() {
    }

    /** Starts the SDK with the app id from the mediation dashboard. */
    public static synchronized void init(Context context, String appId, boolean debug) {
        WindMillAd.appId = appId;
        init = true;
    }

    public static synchronized boolean isInit() {
        return init;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    /** Test hook: the next load for this placement fills with an ad of this price and network. */
    public static synchronized void queueAd(String placementId, String eCPM, String networkName) {
        QUEUED.computeIfAbsent(placementId, k -> new ArrayDeque<>())
                .add(new AdInfo(eCPM, networkName, placementId));
    }

    /** Test hook: like queueAd, for a native ad whose data answers this creative. */
    public static synchronized void queueAd(String placementId, String eCPM, String networkName,
                                            StubNativeAdData.Creative creative) {
        queueAd(placementId, eCPM, networkName);
        CREATIVES.put(QUEUED.get(placementId).peekLast(), creative);
    }

    /** Used by the stand-in's native ad data: the creative queued with this ad, or null. */
    public static synchronized StubNativeAdData.Creative creativeOf(AdInfo info) {
        return CREATIVES.get(info);
    }

    /** Used by the stand-in's loads: the oldest ad queued for the placement, or null (no fill). */
    public static synchronized AdInfo takeQueuedAd(String placementId) {
        ArrayDeque<AdInfo> ads = QUEUED.get(placementId);
        return ads == null ? null : ads.poll();
    }

    /** Test hook: forgets queued ads and the SDK start. */
    public static synchronized void reset() {
        QUEUED.clear();
        CREATIVES.clear();
        init = false;
        appId = null;
    }
}
