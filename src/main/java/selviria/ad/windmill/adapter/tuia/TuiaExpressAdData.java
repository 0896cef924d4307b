/*
 * Wraps an already loaded Fox template feed ad as a WindMill express native ad. The adapter passed
 * in supplies ad info and the channel id, and it receives show and click notices.
 * setInteractionListener must come before render: it stores the WindMill listener that render uses
 * to report the ad view. It also hooks the Fox ad's exposure and click events so each reaches both
 * that listener and the adapter. getExpressAdView applies fixed display settings and reports the
 * ad's own eCPM as the win price before returning the view; the text fields, logo, media binding
 * and video controls return empty values or do nothing.
 */
package selviria.ad.windmill.adapter.tuia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.view.feed.interfaces.IFoxADXTemInfoFeedAd;
import com.mediamain.android.view.bean.MessageData;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.List;

public class TuiaExpressAdData implements WMNativeAdData {

    /**
     * The Fox ad whose view and events this object exposes; every use checks it for null first.
     */
    private final IFoxADXTemInfoFeedAd mNativeExpressAd;


    private final WMCustomNativeAdapter adAdapter;
    private WMNativeAdData.NativeAdInteractionListener adInteractionListener;
    /**
     * Self-reference kept so the anonymous Fox listener can pass this wrapper, not itself, to the
     * adapter callbacks.
     */
    private final WMNativeAdData nativeAdData = this;

    public TuiaExpressAdData(IFoxADXTemInfoFeedAd nativeExpressAd, WMCustomNativeAdapter adapter) {

        mNativeExpressAd = nativeExpressAd;
        adAdapter = adapter;
    }




    @Override
    public void render() {
        // Render is skipped without any report until a listener is set and both ad and adapter
        // exist.
        if (adInteractionListener == null) return;
        if (adAdapter == null) return;
        if (mNativeExpressAd == null) return;
        View adView = mNativeExpressAd.getView();
        // Width and height are the view's current size, so an unlaid-out view reports 0 by 0.
        adInteractionListener.onADRenderSuccess(adAdapter.getAdInFo(), adView, adView.getWidth(), adView.getHeight());
    }


    @Override
    public View getAdChoice() {
        return null;
    }


    @Override
    public String getTitle() {
        return "";
    }



    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getCTAText() {
        return "";
    }


    @Override
    public void destroy() {
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
        }
    }

    @Override
    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void startVideo() {
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }



    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender nativeAdRender) {
    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaView) {

    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViewList, int logoResId) {

    }

    @Override
    public void bindViewForInteraction(Context context, View container, List<View> clickViews, List<View> creativeViews, View logoView) {

    }

    @Override
    public boolean isExpressAd() {
        // Marks this as an express ad, whose view comes from getExpressAdView rather than from the
        // bind methods, which do nothing here.
        return true;
    }

    public View getExpressAdView() {
        if (mNativeExpressAd != null) {
            // Margin, sound, text size, autoplay, repeat and resize settings are applied on every
            // call, before the view is fetched; the numeric modes are passed as given.
            mNativeExpressAd.setMargin(0, 10, 0, 10);
            mNativeExpressAd.setVideoSoundEnable(false);//设置声音
            mNativeExpressAd.setTextSize(16.0F);
            mNativeExpressAd.setAutoPlay(true);
            mNativeExpressAd.setRepeatMode(1);
            mNativeExpressAd.setResizeMode(3);
            // The ad's own eCPM is reported as the win price each time the view is requested.
            mNativeExpressAd.setWinPrice(FoxSDK.getSDKName(), mNativeExpressAd.getECPM(), FoxADXConstant.CURRENCY.RMB);

            return mNativeExpressAd.getView();
        }
        return null;
    }

    public int getNetworkId() {
        if (adAdapter != null) {
            return adAdapter.getChannelId();
        }
        // Returns 0 when no adapter was supplied.
        return 0;
    }


    @Override
    public void setInteractionListener(final WMNativeAdData.NativeAdInteractionListener interactionListener) {
        adInteractionListener = interactionListener;
        if (mNativeExpressAd != null) {
            // Exposure and click are the only Fox events forwarded; load, close, activity-close
            // and message events are ignored.
            mNativeExpressAd.setLoadAdInteractionListener(new IFoxADXTemInfoFeedAd.LoadAdInteractionListener() {
                @Override
                public void onAdLoadSuccess() {
                }

                @Override
                public void onAdLoadFailed() {
                }

                @Override
                public void onAdExposure() {
                    // The WindMill listener is told first, then the adapter gets this wrapper;
                    // each step is skipped if its object is null, and the listener also needs the
                    // adapter for ad info.
                    if (interactionListener != null && adAdapter != null) {
                        interactionListener.onADExposed(adAdapter.getAdInFo());
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdShow(nativeAdData);
                    }
                }

                @Override
                public void onAdCloseClick() {

                }

                @Override
                public void onAdActivityClose(String data) {

                }

                @Override
                public void onAdMessage(MessageData messageData) {

                }

                @Override
                public void onAdClick() {
                    // Clicks follow the same order and null checks as exposure.
                    if (interactionListener != null && adAdapter != null) {
                        interactionListener.onADClicked(adAdapter.getAdInFo());
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdClick(nativeAdData);
                    }
                }
            });
        }
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, WMNativeAdData.DislikeInteractionCallback callback) {
    }

    public void setMediaListener(WMNativeAdData.NativeADMediaListener adMediaListener) {
    }

    public void setDownloadListener(WMNativeAdData.AppDownloadListener downloadListener) {

    }


    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }
}
