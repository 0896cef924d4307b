package com.bytedance.msdk.api.base;

/**
 * Stand-in for the GroMore SDK's eCPM info of a shown ad (what TTLoadBase.getShowEcpm() and
 * GMNativeAd.getShowEcpm() return), as a plain data holder a test builds.
 */
public class ShowEcpm {
    private final String preEcpm;
    private final String adNetworkRitId;
    private final String adNetworkPlatformName;
    private final String customAdNetworkPlatformName;

    public ShowEcpm(String preEcpm, String adNetworkRitId, String adNetworkPlatformName,
                    String customAdNetworkPlatformName) {
        this.preEcpm = preEcpm;
        this.adNetworkRitId = adNetworkRitId;
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.customAdNetworkPlatformName = customAdNetworkPlatformName;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public String getCustomAdNetworkPlatformName() {
        return customAdNetworkPlatformName;
    }
}
