// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the reward video holder. A load
// answers onError unless a test queued an ad for the slot (FoxNativeAdHelper.queueAd).
package com.mediamain.android.adx.view.rewardvideo;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.view.holder.FoxNativeAdHelper;

/** Stand-in for the FoxADX reward video holder. */
public class FoxADXRewardVideoHolderImpl implements FoxADXRewardVideoHolder {

    @Override
    public void loadAd(int slotId, String userId, LoadAdListener listener) {
        if (FoxSDK.getContext() == null) {
            listener.onError(FoxNativeAdHelper.ERROR_NOT_INIT, "FoxSDK is not initialized");
            return;
        }
        Integer ecpm = FoxNativeAdHelper.takeAd(slotId);
        if (ecpm == null) {
            listener.onError(FoxNativeAdHelper.ERROR_NO_FILL, "no fill for slot " + slotId);
            return;
        }
        FoxADXADBean bean = new FoxADXADBean(slotId, ecpm);
        listener.onAdGetSuccess(new FoxADXRewardVideoAd(bean));
        listener.onAdCacheSuccess(bean);
    }

    @Override
    public void destroy() {
    }
}
