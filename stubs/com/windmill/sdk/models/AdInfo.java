package com.windmill.sdk.models;

/**
 * Stand-in for the Windmill SDK ad info: price and network of a filled ad.
 */
public class AdInfo {
    private final String eCPM;
    private final String networkName;
    private final String networkPlacementId;

    public AdInfo(String eCPM, String networkName, String networkPlacementId) {
        this.eCPM = eCPM;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
    }

    public String geteCPM() {
        return eCPM;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "AdInfo{eCPM=" + eCPM + ", networkName=" + networkName
                + ", networkPlacementId=" + networkPlacementId + "}";
    }
}
