package com.windmill.sdk.splash;

import com.windmill.sdk.base.StubAdRequest;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK splash request: placement id, user id and options.
 */
public class WMSplashAdRequest extends StubAdRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
