// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the load callbacks the stand-in's
// splash, tab-screen and reward video holders share (the stand-in's own grouping, not an SDK type);
// A is the holder's ad type.
package com.mediamain.android.adx.base;

import com.mediamain.android.adx.response.BidResponse;

/** Load callbacks shared by the FoxADX holders' LoadAdListener. */
public interface FoxADXLoadAdListener<A> {
    void servingSuccessResponse(BidResponse bidResponse);

    void onError(int code, String message);

    void onAdCacheSuccess(FoxADXADBean bean);

    void onAdGetSuccess(A ad);
}
