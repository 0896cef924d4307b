package com.windmill.sdk.base;

import java.util.Map;

/**
 * Stand-in's own base (not a Windmill SDK class) of the Windmill SDK ad requests (interstitial,
 * rewarded video, splash, native): placement id, user id and options.
 */
public abstract class StubAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    protected StubAdRequest(String placementId, String userId, Map<String, Object> options) {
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
