package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.StubAd;

import java.util.HashMap;

/**
 * Stand-in for the Windmill SDK interstitial ad. loadAd() answers on the main looper: success when
 * a test queued an ad for the placement ({@link WindMillAd#queueAd}), no fill otherwise. show()
 * starts the play; clicks, play end and close happen when a test calls {@link #performClick()},
 * {@link #playEnd()} and {@link #close()}.
 */
public class WMInterstitialAd extends StubAd<WMInterstitialAdListener> {
    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(request, null);
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        setListener(listener);
    }

    public void loadAd() {
        load(WMInterstitialAdListener::onInterstitialAdLoadSuccess,
                (l, placementId) -> l.onInterstitialAdLoadError(WindMillError.ERROR_NO_FILL, placementId));
    }

    /** Plays a ready ad (play start); an ad that is not ready answers a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        if (takeReady()) {
            tell(l -> l.onInterstitialAdPlayStart(adInfo()));
        } else {
            tell(l -> l.onInterstitialAdPlayError(WindMillError.ERROR_AD_NOT_READY, placementId()));
        }
    }

    /** Test hook: the user clicks the shown ad. */
    public void performClick() {
        tell(l -> l.onInterstitialAdClicked(adInfo()));
    }

    /** Test hook: the shown ad plays to its end. */
    public void playEnd() {
        tell(l -> l.onInterstitialAdPlayEnd(adInfo()));
    }

    /** Test hook: the user closes the shown ad. */
    public void close() {
        tell(l -> l.onInterstitialAdClosed(adInfo()));
    }
}
