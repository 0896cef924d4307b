// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the interaction callbacks the
// stand-in's reward video, tab-screen and template feed ads share (the stand-in's own grouping,
// not an SDK type).
package com.mediamain.android.adx.base;

import com.mediamain.android.view.bean.MessageData;

/** Interaction callbacks shared by the FoxADX ads' listeners. */
public interface FoxADXInteractionListener {
    void onAdActivityClose(String message);

    void onAdClick();

    void onAdCloseClick();

    void onAdExposure();

    void onAdLoadFailed();

    void onAdLoadSuccess();

    void onAdMessage(MessageData messageData);
}
