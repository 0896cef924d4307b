package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.StubAd;

/**
 * Stand-in for the Windmill SDK splash ad. loadAdOnly() answers on the main looper: loaded when a
 * test queued an ad for the placement ({@link WindMillAd#queueAd}), load failed (no fill)
 * otherwise. showAd puts a plain view in the container and reports the exposure; clicks and the
 * close happen when a test calls {@link #performClick()} and {@link #close()}.
 */
public class WMSplashAd extends StubAd<WMSplashAdListener> {
    private View shownView;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        super(request, listener);
    }

    public void loadAdOnly() {
        load(WMSplashAdListener::onSplashAdSuccessLoad, (l, placementId) -> l.onSplashAdFailToLoad(WindMillError.ERROR_NO_FILL, placementId));
    }

    /** Shows a ready ad as a plain full-size view in the container (if any) and reports it exposed. */
    public void showAd(ViewGroup container) {
        if (!takeReady()) {
            return;
        }
        if (container != null) {
            shownView = new View(container.getContext());
            container.removeAllViews();
            container.addView(shownView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tell(l -> l.onSplashAdSuccessPresent(adInfo()));
    }

    /** Test hook: the user clicks the shown splash. */
    public void performClick() {
        tell(l -> l.onSplashAdClicked(adInfo()));
    }

    /** Test hook: the shown splash ends (skipped or timed out); its view leaves the container. */
    public void close() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        tell(l -> l.onSplashClosed(adInfo(), null));
    }
}
