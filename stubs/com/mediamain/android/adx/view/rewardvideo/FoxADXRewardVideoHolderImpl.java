// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the reward video holder. A load
// answers onError unless a test queued an ad for the slot (FoxNativeAdHelper.queueAd).
package com.mediamain.android.adx.view.rewardvideo;

import com.mediamain.android.view.holder.FoxNativeAdHelper;

/** Stand-in for the FoxADX reward video holder. */
public class FoxADXRewardVideoHolderImpl implements FoxADXRewardVideoHolder {

    @Override
    public void loadAd(int slotId, String userId, LoadAdListener listener) {
        FoxNativeAdHelper.loadAd(slotId, listener, FoxADXRewardVideoAd::new);
    }

    @Override
    public void destroy() {
    }
}
