// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served splash ad. Its view
// reports the exposure when shown; clicks, skips, closes and timeouts happen only when a test
// calls performClick(), skip(), close() or timeOut().
package com.mediamain.android.adx.view.splash;

import android.view.View;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.view.bean.MessageData;

/** Stand-in for a FoxADX splash ad. */
public class FoxADXSplashAd {

    private final FoxADXADBean bean;
    private FoxADXShView view;
    private Integer winPrice;

    public FoxADXSplashAd(FoxADXADBean bean) {
        this.bean = bean;
    }

    public int getECPM() {
        return bean.getEcpm();
    }

    /** The ad's view (a FoxADXShView), made on first call with the application FoxSDK holds. */
    public View getView() {
        if (view == null) {
            view = new FoxADXShView(FoxSDK.getContext(), bean);
        }
        return view;
    }

    public void setWinPrice(String sdkName, int price, FoxADXConstant.CURRENCY currency) {
        winPrice = price;
    }

    /** Test hook: the price given to setWinPrice, or null. */
    public Integer getWinPrice() {
        return winPrice;
    }

    /** Test hook: the user clicks the ad. */
    public void performClick() {
        LoadAdInteractionListener l = listener();
        if (l != null) l.onAdClick();
    }

    /** Test hook: the user presses skip. */
    public void skip() {
        LoadAdInteractionListener l = listener();
        if (l != null) l.onAdJumpClick();
    }

    /** Test hook: the ad's page closes. */
    public void close() {
        LoadAdInteractionListener l = listener();
        if (l != null) l.onAdActivityClose("");
    }

    /** Test hook: the splash time runs out. */
    public void timeOut() {
        LoadAdInteractionListener l = listener();
        if (l != null) l.onAdTimeOut();
    }

    private LoadAdInteractionListener listener() {
        return view == null ? null : view.listener;
    }

    public interface LoadAdInteractionListener {
        void onAdLoadSuccess();

        void onAdLoadFailed();

        void onAdExposure();

        void onAdClick();

        void onAdMessage(MessageData messageData);

        void onAdJumpClick();

        void onAdActivityClose(String message);

        void onAdTimeOut();
    }
}
