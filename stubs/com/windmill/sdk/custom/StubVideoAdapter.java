package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in's own base (not a Windmill SDK class) of {@link WMCustomInterstitialAdapter} and
 * {@link WMCustomRewardAdapter}: the load and show they declare and the play events they share.
 */
public abstract class StubVideoAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> serviceExtra, Map<String, Object> localExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> showOptions, Map<String, Object> serviceExtra);

    public void callVideoAdShow() {
        record("callVideoAdShow");
    }

    public void callVideoAdClick() {
        record("callVideoAdClick");
    }

    public void callVideoAdClosed() {
        record("callVideoAdClosed");
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        recordPlayError(error);
    }
}
