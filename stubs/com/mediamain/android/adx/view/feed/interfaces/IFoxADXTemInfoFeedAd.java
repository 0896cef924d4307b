// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served template feed ad.
package com.mediamain.android.adx.view.feed.interfaces;

import android.view.View;

import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.base.FoxADXInteractionListener;

/** Stand-in for a FoxADX template feed ad. */
public interface IFoxADXTemInfoFeedAd {

    View getView();

    void destroy();

    void setMargin(int left, int top, int right, int bottom);

    void setVideoSoundEnable(boolean enable);

    void setTextSize(float size);

    void setAutoPlay(boolean autoPlay);

    void setRepeatMode(int mode);

    void setResizeMode(int mode);

    void setWinPrice(String sdkName, int price, FoxADXConstant.CURRENCY currency);

    int getECPM();

    void setLoadAdInteractionListener(LoadAdInteractionListener listener);

    interface LoadAdInteractionListener extends FoxADXInteractionListener {
    }
}
