// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the reward video holder.
package com.mediamain.android.adx.view.rewardvideo;

import com.mediamain.android.adx.base.FoxADXLoadAdListener;

/** Stand-in for the FoxADX reward video holder. */
public interface FoxADXRewardVideoHolder {

    /** Loads a reward video for the slot; the result comes to the listener. */
    void loadAd(int slotId, String userId, LoadAdListener listener);

    void destroy();

    interface LoadAdListener extends FoxADXLoadAdListener<FoxADXRewardVideoAd> {
        void onAdCacheFail(String message);

        void onAdCacheEnd(String message);

        void onAdCacheCancel(String message);
    }
}
