// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served tab-screen ad.
// openActivity reports the exposure; clicks and closes happen only when a test calls
// performClick() or close().
package com.mediamain.android.adx.view.tabscreen;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.view.bean.MessageData;

/** Stand-in for a FoxADX tab-screen ad. */
public class FoxADXTabScreenAd {

    private final FoxADXADBean bean;
    private LoadAdInteractionListener listener;
    private Integer winPrice;

    public FoxADXTabScreenAd(FoxADXADBean bean) {
        this.bean = bean;
    }

    public int getECPM() {
        return bean.getEcpm();
    }

    public FoxADXADBean getFoxADXADBean() {
        return bean;
    }

    public void setWinPrice(String sdkName, int price, FoxADXConstant.CURRENCY currency) {
        winPrice = price;
    }

    public void setLoadAdInteractionListener(LoadAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad (no page opens here): the listener hears the exposure. */
    public void openActivity(FoxADXADBean bean) {
        if (listener != null) listener.onAdExposure();
    }

    /** Test hook: the price given to setWinPrice, or null. */
    public Integer getWinPrice() {
        return winPrice;
    }

    /** Test hook: the user clicks the ad. */
    public void performClick() {
        if (listener != null) listener.onAdClick();
    }

    /** Test hook: the user presses close, and the ad's page closes. */
    public void close() {
        if (listener != null) {
            listener.onAdCloseClick();
            listener.onAdActivityClose("");
        }
    }

    public interface LoadAdInteractionListener {
        void onAdActivityClose(String message);

        void onAdClick();

        void onAdCloseClick();

        void onAdExposure();

        void onAdLoadFailed();

        void onAdLoadSuccess();

        void onAdMessage(MessageData messageData);
    }
}
