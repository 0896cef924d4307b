// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the tab-screen holder. A load
// answers onError unless a test queued an ad for the slot (FoxNativeAdHelper.queueAd).
package com.mediamain.android.adx.view.tabscreen;

import com.mediamain.android.view.holder.FoxNativeAdHelper;

/** Stand-in for the FoxADX tab-screen holder. */
public class FoxADXTabScreenHolderImpl implements FoxADXTabScreenHolder {

    @Override
    public void loadAd(int slotId, String userId, LoadAdListener listener) {
        FoxNativeAdHelper.loadAd(slotId, listener, FoxADXTabScreenAd::new);
    }

    @Override
    public void destroy() {
    }
}
