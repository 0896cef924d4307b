package com.anythink.core.api;

/**
 * Stand-in for the AnyThink (TopOn) SDK's ATAdInfo: the shown ad's eCPM, network placement id and
 * network firm id, as a plain data holder a test builds.
 */
public class ATAdInfo {
    private final double ecpm;
    private final String networkPlacementId;
    private final int networkFirmId;

    public ATAdInfo(double ecpm, String networkPlacementId, int networkFirmId) {
        this.ecpm = ecpm;
        this.networkPlacementId = networkPlacementId;
        this.networkFirmId = networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
