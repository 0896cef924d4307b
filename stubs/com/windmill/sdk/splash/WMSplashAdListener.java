package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the Windmill SDK splash listener, with the names its caller uses:
 * a clicked, b load failed, c loaded, d exposed, e closed.
 */
public interface WMSplashAdListener {
    /** Clicked. */
    void a(AdInfo adInfo);

    /** Load failed. */
    void b(WindMillError error, String placementId);

    /** Loaded. */
    void c(String placementId);

    /** Exposed (shown). */
    void d(AdInfo adInfo);

    /** Closed. */
    void e(AdInfo adInfo, IWMSplashEyeAd splashEyeAd);
}
