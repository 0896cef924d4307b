// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): a served template feed ad. Its view
// reports the exposure once when attached to a window (shown) and the click when clicked; a close
// happens only when a test calls close().
package com.mediamain.android.adx.view.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXAd;
import com.mediamain.android.adx.view.feed.interfaces.IFoxADXTemInfoFeedAd;

/** Stand-in for a FoxADX template feed ad (eCPM, win price, click and close: {@link FoxADXAd}). */
public class FoxADXTemInfoFeedAd extends FoxADXAd<IFoxADXTemInfoFeedAd.LoadAdInteractionListener>
        implements IFoxADXTemInfoFeedAd {

    private FeedView view;
    private boolean exposed;

    public FoxADXTemInfoFeedAd(FoxADXADBean bean) {
        super(bean);
    }

    /** The ad's view (a {@link FeedView}), made on first call with the application FoxSDK holds. */
    @Override
    public View getView() {
        if (view == null) {
            view = new FeedView(FoxSDK.getContext(), this);
        }
        return view;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    // The stand-in draws nothing, so the look settings below are not kept.
    @Override
    public void setMargin(int left, int top, int right, int bottom) {
    }

    @Override
    public void setVideoSoundEnable(boolean enable) {
    }

    @Override
    public void setTextSize(float size) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    @Override
    public void setRepeatMode(int mode) {
    }

    @Override
    public void setResizeMode(int mode) {
    }

    @Override
    public void setLoadAdInteractionListener(LoadAdInteractionListener listener) {
        this.listener = listener;
    }

    private void onShown() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onAdExposure();
        }
    }

    /** The feed ad's view: shown (attached to a window) it reports the exposure; a click, the click. */
    public static class FeedView extends FrameLayout {
        private final FoxADXTemInfoFeedAd ad;

        FeedView(Context context, FoxADXTemInfoFeedAd ad) {
            super(context);
            this.ad = ad;
            setOnClickListener(v -> ad.performClick());
        }

        /** Test hook: the ad this view shows. */
        public FoxADXTemInfoFeedAd getAd() {
            return ad;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            ad.onShown();
        }
    }
}
