package com.windmill.sdk.custom;

import android.content.Context;

import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Windmill SDK base of custom native adapters (see {@link WMCustomAdapter}).
 * Besides the events, it keeps the ads of the last successful load and the last ad shown and
 * clicked.
 */
public abstract class WMCustomNativeAdapter extends WMCustomAdapter {
    private List<WMNativeAdData> loadedAds;
    private WMNativeAdData shownAd;
    private WMNativeAdData clickedAd;

    public abstract void loadAd(Context context, Map<String, Object> serviceExtra, Map<String, Object> localExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public void callLoadSuccess(List<WMNativeAdData> ads) {
        loadedAds = ads;
        callLoadSuccess();
    }

    public void callNativeAdShow(WMNativeAdData ad) {
        shownAd = ad;
        record("callNativeAdShow");
    }

    public void callNativeAdClick(WMNativeAdData ad) {
        clickedAd = ad;
        record("callNativeAdClick");
    }

    public List<WMNativeAdData> getLoadedAds() {
        return loadedAds;
    }

    public WMNativeAdData getShownAd() {
        return shownAd;
    }

    public WMNativeAdData getClickedAd() {
        return clickedAd;
    }
}
