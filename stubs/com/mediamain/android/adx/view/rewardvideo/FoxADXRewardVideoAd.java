// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served reward video.
// openActivity reports the exposure; clicks, skips, rewards, timeouts and closes happen only when
// a test calls performClick(), skip(), reward(boolean), timeOut() or close().
package com.mediamain.android.adx.view.rewardvideo;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXAd;
import com.mediamain.android.adx.base.FoxADXInteractionListener;

/** Stand-in for a FoxADX reward video (eCPM, win price, click and close: {@link FoxADXAd}). */
public class FoxADXRewardVideoAd extends FoxADXAd<FoxADXRewardVideoAd.LoadVideoAdInteractionListener> {

    private boolean defaultJump;

    public FoxADXRewardVideoAd(FoxADXADBean bean) {
        super(bean);
    }

    public FoxADXADBean getFoxADXADBean() {
        return bean;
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

    /** Test hook. */
    public boolean isDefaultJump() {
        return defaultJump;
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

    public interface LoadVideoAdInteractionListener extends FoxADXInteractionListener {
        void onAdJumpClick();

        void onAdReward(boolean granted);

        void onAdTimeOut();
    }
}
