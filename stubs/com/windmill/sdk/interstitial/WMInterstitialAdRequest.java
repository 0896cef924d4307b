package com.windmill.sdk.interstitial;

import com.windmill.sdk.base.StubAdRequest;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK interstitial request: placement id, user id and options.
 */
public class WMInterstitialAdRequest extends StubAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
