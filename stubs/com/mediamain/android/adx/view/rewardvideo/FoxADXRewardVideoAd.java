// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served reward video.
// openActivity reports the exposure; clicks, skips, rewards, timeouts and closes happen only when
// a test calls performClick(), skip(), reward(boolean), timeOut() or close().
package com.mediamain.android.adx.view.rewardvideo;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.view.bean.MessageData;

/** Stand-in for a FoxADX reward video. */
public class FoxADXRewardVideoAd {

    private final FoxADXADBean bean;
    private LoadVideoAdInteractionListener listener;
    private Integer winPrice;
    private boolean defaultJump;

    public FoxADXRewardVideoAd(FoxADXADBean bean) {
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

    public void setDefaultJump(boolean defaultJump) {
        this.defaultJump = defaultJump;
    }

    public void setLoadVideoAdInteractionListener(LoadVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the video (no page opens here): the listener hears the exposure. */
    public void openActivity(FoxADXADBean bean) {
        if (listener != null) listener.onAdExposure();
    }

    /** Test hook: the price given to setWinPrice, or null. */
    public Integer getWinPrice() {
        return winPrice;
    }

    /** Test hook. */
    public boolean isDefaultJump() {
        return defaultJump;
    }

    /** Test hook: the user clicks the ad. */
    public void performClick() {
        if (listener != null) listener.onAdClick();
    }

    /** Test hook: the user presses skip. */
    public void skip() {
        if (listener != null) listener.onAdJumpClick();
    }

    /** Test hook: the reward is decided (true: granted). */
    public void reward(boolean granted) {
        if (listener != null) listener.onAdReward(granted);
    }

    /** Test hook: the video's time runs out. */
    public void timeOut() {
        if (listener != null) listener.onAdTimeOut();
    }

    /** Test hook: the user presses close, and the video's page closes. */
    public void close() {
        if (listener != null) {
            listener.onAdCloseClick();
            listener.onAdActivityClose("");
        }
    }

    public interface LoadVideoAdInteractionListener {
        void onAdActivityClose(String message);

        void onAdClick();

        void onAdCloseClick();

        void onAdExposure();

        void onAdJumpClick();

        void onAdLoadFailed();

        void onAdLoadSuccess();

        void onAdMessage(MessageData messageData);

        void onAdReward(boolean granted);

        void onAdTimeOut();
    }
}
