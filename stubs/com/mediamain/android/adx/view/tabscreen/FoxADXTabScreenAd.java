// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served tab-screen ad.
// openActivity reports the exposure; clicks and closes happen only when a test calls
// performClick() or close().
package com.mediamain.android.adx.view.tabscreen;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXAd;
import com.mediamain.android.adx.base.FoxADXInteractionListener;

/** Stand-in for a FoxADX tab-screen ad (eCPM, win price, click and close: {@link FoxADXAd}). */
public class FoxADXTabScreenAd extends FoxADXAd<FoxADXTabScreenAd.LoadAdInteractionListener> {

    public FoxADXTabScreenAd(FoxADXADBean bean) {
        super(bean);
    }

    public FoxADXADBean getFoxADXADBean() {
        return bean;
    }

    public void setLoadAdInteractionListener(LoadAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad (no page opens here): the listener hears the exposure. */
    public void openActivity(FoxADXADBean bean) {
        if (listener != null) listener.onAdExposure();
    }

    public interface LoadAdInteractionListener extends FoxADXInteractionListener {
    }
}
