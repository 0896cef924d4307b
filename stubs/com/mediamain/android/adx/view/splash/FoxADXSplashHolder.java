// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the splash ad holder.
package com.mediamain.android.adx.view.splash;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXLoadAdListener;

/** Stand-in for the FoxADX splash holder. */
public interface FoxADXSplashHolder {

    /** Loads a splash ad for the slot; the result comes to the listener. */
    void loadAd(int slotId, String userId, LoadAdListener listener);

    void destroy();

    interface LoadAdListener extends FoxADXLoadAdListener<FoxADXSplashAd> {
        void onAdCacheFail(FoxADXADBean bean);

        void onAdCacheCancel(FoxADXADBean bean);

        void onAdCacheEnd(FoxADXADBean bean);
    }
}
