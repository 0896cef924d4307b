// Stand-in for the Baidu mobads SDK: the classic interstitial callbacks.
package com.baidu.mobads.sdk.api;

/** Classic interstitial callbacks. */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd interstitialAd);

    void onAdDismissed();

    void onAdFailed(String message);
}
