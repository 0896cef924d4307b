package com.windmill.sdk.natives;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK native request: placement id, user id, ad count and options.
 */
public class WMNativeAdRequest {
    private final String placementId;
    private final String userId;
    private final int adCount;
    private final Map<String, Object> options;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.adCount = adCount;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public int getAdCount() {
        return adCount;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
