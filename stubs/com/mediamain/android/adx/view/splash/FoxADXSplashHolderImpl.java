// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the splash holder. A load answers
// onError unless a test queued an ad for the slot (FoxNativeAdHelper.queueAd).
package com.mediamain.android.adx.view.splash;

import com.mediamain.android.view.holder.FoxNativeAdHelper;

/** Stand-in for the FoxADX splash holder. */
public class FoxADXSplashHolderImpl implements FoxADXSplashHolder {

    @Override
    public void loadAd(int slotId, String userId, LoadAdListener listener) {
        FoxNativeAdHelper.loadAd(slotId, listener, FoxADXSplashAd::new);
    }

    @Override
    public void destroy() {
    }
}
