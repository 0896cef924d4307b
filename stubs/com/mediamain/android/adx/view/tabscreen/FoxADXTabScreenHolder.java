// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the tab-screen (interstitial) holder.
package com.mediamain.android.adx.view.tabscreen;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXLoadAdListener;

/** Stand-in for the FoxADX tab-screen holder. */
public interface FoxADXTabScreenHolder {

    /** Loads a tab-screen ad for the slot; the result comes to the listener. */
    void loadAd(int slotId, String userId, LoadAdListener listener);

    void destroy();

    interface LoadAdListener extends FoxADXLoadAdListener<FoxADXTabScreenAd> {
        void onAdCacheFail(FoxADXADBean bean);

        void onAdCacheCancel(FoxADXADBean bean);

        void onAdCacheEnd(FoxADXADBean bean);
    }
}
