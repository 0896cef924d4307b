package com.windmill.sdk.custom;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.BidPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Windmill SDK base of custom (third-party network) adapters. The SDK, or a test
 * playing it, sets the bidding type, channel id and ad info; the adapter reports back through the
 * call* methods, which are recorded here: every call by name in {@link #getEvents()}, plus the
 * last load error, bid price, play error and reward.
 */
public abstract class WMCustomAdapter {
    private final List<String> events = new ArrayList<>();
    private int biddingType;
    private int channelId;
    private AdInfo adInfo;
    private WMAdapterError loadError;
    private BidPrice bidPrice;
    private WMAdapterError playError;
    private Boolean rewarded;

    public abstract void destroyAd();

    public abstract boolean isReady();

    /** 1 when the placement is bidding (the adapter then reports its bid price). */
    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public AdInfo getAdInFo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void callLoadSuccess() {
        loadError = null;
        record("callLoadSuccess");
    }

    public void callLoadFail(WMAdapterError error) {
        loadError = error;
        record("callLoadFail");
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        bidPrice = price;
        record("callLoadBiddingSuccess");
    }

    /** Recorded call* names, in order. */
    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** Error of the last callLoadFail, or null once a load succeeded. */
    public WMAdapterError getLoadError() {
        return loadError;
    }

    public BidPrice getBidPrice() {
        return bidPrice;
    }

    public WMAdapterError getPlayError() {
        return playError;
    }

    /** Value of the last callVideoAdReward, or null if none. */
    public Boolean getRewarded() {
        return rewarded;
    }

    protected void record(String event) {
        events.add(event);
    }

    protected void recordPlayError(WMAdapterError error) {
        playError = error;
        record("callVideoAdPlayError");
    }

    protected void recordReward(boolean reward) {
        rewarded = reward;
        record("callVideoAdReward");
    }
}
