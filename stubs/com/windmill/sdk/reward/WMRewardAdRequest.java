package com.windmill.sdk.reward;

import com.windmill.sdk.base.StubAdRequest;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK rewarded-video request: placement id, user id and options.
 */
public class WMRewardAdRequest extends StubAdRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
