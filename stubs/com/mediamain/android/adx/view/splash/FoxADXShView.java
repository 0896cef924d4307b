// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the splash ad's view; showAd
// reports the exposure to the listener.
package com.mediamain.android.adx.view.splash;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.mediamain.android.adx.base.FoxADXADBean;

/** Stand-in for the FoxADX splash view (draws nothing). */
public class FoxADXShView extends FrameLayout {

    private final FoxADXADBean bean;
    FoxADXSplashAd.LoadAdInteractionListener listener;

    public FoxADXShView(Context context, FoxADXADBean bean) {
        super(context);
        this.bean = bean;
    }

    public void setAdListener(FoxADXSplashAd.LoadAdInteractionListener listener) {
        this.listener = listener;
    }

    public FoxADXADBean getFoxADXADBean() {
        return bean;
    }

    /** Shows the ad: the listener hears the exposure. */
    public void showAd(Activity activity, FoxADXADBean bean) {
        if (listener != null) {
            listener.onAdExposure();
        }
    }
}
