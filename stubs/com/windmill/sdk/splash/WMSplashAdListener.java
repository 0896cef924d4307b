package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the Windmill SDK splash listener.
 */
public interface WMSplashAdListener {
    void onSplashAdClicked(AdInfo adInfo);

    void onSplashAdFailToLoad(WindMillError error, String placementId);

    void onSplashAdSuccessLoad(String placementId);

    /** Exposed (shown). */
    void onSplashAdSuccessPresent(AdInfo adInfo);

    void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd);
}
