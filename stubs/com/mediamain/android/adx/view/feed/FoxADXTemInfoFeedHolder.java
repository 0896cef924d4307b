// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the template feed holder. A load
// answers onError unless a test queued ads for the slot (FoxNativeAdHelper.queueAd); it takes up
// to the asked count of them.
package com.mediamain.android.adx.view.feed;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.feed.interfaces.IFoxADXTemInfoFeedAd;
import com.mediamain.android.view.holder.FoxNativeAdHelper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the FoxADX template feed holder. */
public class FoxADXTemInfoFeedHolder {

    /** Loads up to {@code count} feed ads for the slot; the result comes to the listener. */
    public void loadAd(int slotId, String userId, int count, LoadAdListener listener) {
        if (FoxSDK.getContext() == null) {
            listener.onError(FoxNativeAdHelper.ERROR_NOT_INIT, "FoxSDK is not initialized");
            return;
        }
        List<IFoxADXTemInfoFeedAd> ads = new ArrayList<>();
        Integer ecpm;
        while (ads.size() < count && (ecpm = FoxNativeAdHelper.takeAd(slotId)) != null) {
            ads.add(new FoxADXTemInfoFeedAd(new FoxADXADBean(slotId, ecpm)));
        }
        if (ads.isEmpty()) {
            listener.onError(FoxNativeAdHelper.ERROR_NO_FILL, "no fill for slot " + slotId);
            return;
        }
        listener.onAdGetSuccess(ads);
        listener.onAdCacheSuccess(ads);
    }

    public void destroy() {
    }

    public interface LoadAdListener {
        void onAdCacheSuccess(List<IFoxADXTemInfoFeedAd> ads);

        void onAdGetSuccess(List<IFoxADXTemInfoFeedAd> ads);

        void onError(int code, String message);

        void servingSuccessResponse(BidResponse bidResponse);
    }
}
