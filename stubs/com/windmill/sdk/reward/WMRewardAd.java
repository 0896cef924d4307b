package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.StubAd;

import java.util.HashMap;

/**
 * Stand-in for the Windmill SDK rewarded video. loadAd() answers on the main looper: success when a
 * test queued an ad for the placement ({@link WindMillAd#queueAd}), no fill otherwise. show()
 * starts the play; clicks, reward, play end and close happen when a test calls
 * {@link #performClick()}, {@link #reward()}, {@link #playEnd()} and {@link #close()}.
 */
public class WMRewardAd extends StubAd<WMRewardAdListener> {
    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(request, null);
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        setListener(listener);
    }

    public void loadAd() {
        load(WMRewardAdListener::onVideoAdLoadSuccess,
                (l, placementId) -> l.onVideoAdLoadError(WindMillError.ERROR_NO_FILL, placementId));
    }

    /** Plays a ready ad (play start); an ad that is not ready answers a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        if (takeReady()) {
            tell(l -> l.onVideoAdPlayStart(adInfo()));
        } else {
            tell(l -> l.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, placementId()));
        }
    }

    /** Test hook: the user clicks the shown ad. */
    public void performClick() {
        tell(l -> l.onVideoAdClicked(adInfo()));
    }

    /** Test hook: the shown ad grants its reward. */
    public void reward() {
        tell(l -> l.onVideoRewarded(adInfo(), new WMRewardInfo(true)));
    }

    /** Test hook: the shown ad plays to its end. */
    public void playEnd() {
        tell(l -> l.onVideoAdPlayEnd(adInfo()));
    }

    /** Test hook: the user closes the shown ad. */
    public void close() {
        tell(l -> l.onVideoAdClosed(adInfo()));
    }
}
