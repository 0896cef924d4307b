package com.windmill.sdk.natives;

import com.windmill.sdk.base.StubAdRequest;

import java.util.Map;

/**
 * Stand-in for the Windmill SDK native request: placement id, user id, ad count and options.
 */
public class WMNativeAdRequest extends StubAdRequest {
    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
