package com.windmill.sdk.splash;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK splash request: placement id, user id and options.
 */
public class WMSplashAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
