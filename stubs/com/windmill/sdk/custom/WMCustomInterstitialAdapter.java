package com.windmill.sdk.custom;

/**
 * Stand-in for the Windmill SDK base of custom interstitial adapters (see {@link WMCustomAdapter};
 * its load, show and play events are in {@link StubVideoAdapter}).
 */
public abstract class WMCustomInterstitialAdapter extends StubVideoAdapter {
}
