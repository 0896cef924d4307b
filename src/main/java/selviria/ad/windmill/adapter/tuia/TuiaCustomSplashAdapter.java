/*
 * Connects a Fox SDK ADX splash ad to WindMill's custom splash adapter contract. loadAd reads the
 * code id from the custom_info JSON, or from placementId when that is empty, and asks the splash
 * holder to load. On onAdGetSuccess it stores the ad and its eCPM, reports a bid price for bidding
 * slots, then reports load success. showAd depends on that stored ad: it moves the ad view into
 * the supplied container and maps the view's exposure, click, skip, close and timeout events onto
 * WindMill splash callbacks. It then reports the win price and starts display, and destroyAd
 * releases the holder.
 */
package selviria.ad.windmill.adapter.tuia;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.splash.FoxADXShView;
import com.mediamain.android.adx.view.splash.FoxADXSplashAd;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolder;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolderImpl;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

import org.json.JSONObject;

import sdk.app.config.SdkSettings;

public class TuiaCustomSplashAdapter extends WMCustomSplashAdapter {
    /**
     * The millisecond suffix gives adapter instances created at different times different log
     * tags, so logs from successive loads can be told apart.
     */
    public final String TAG = "WindMillSDK_DEMO_" + TuiaCustomSplashAdapter.class.getSimpleName() + "_" + System.currentTimeMillis();

    /**
     * eCPM of the loaded ad, reused in showAd as the reported win price and, for bidding slots,
     * sent as the bid string (150 becomes "150").
     */
    public int ecpm;
    /**
     * Set only by a successful onAdGetSuccess; isReady and showAd both depend on it.
     */
    public FoxADXSplashAd realAd;
    /**
     * Kept so destroyAd can release the holder that did the load; setting it to null there makes a
     * second destroyAd do nothing.
     */
    private FoxADXSplashHolderImpl adxSplashHolder;


    @Override
    public void destroyAd() {
        if (adxSplashHolder != null) {
            adxSplashHolder.destroy();
            adxSplashHolder = null;
        }
    }

    @Override
    public boolean isReady() {
        return realAd != null;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup container, Map<String, Object> requestInfo, Map<String, Object> adInfo) {

        try {
            // Any exception from reading or parsing custom_info ends in the outer catch as a load
            // failure.
            String customInfo = (String) adInfo.get("custom_info"); //获取到返回的自定义json字符串。
            JSONObject jsonObject = new JSONObject(customInfo);
            String codeId = jsonObject.optString("codeId");
            // optString returns an empty string for a missing key, so an absent or empty codeId
            // falls back to the placement id.
            if (TextUtils.isEmpty(codeId)) {
                codeId = (String) adInfo.get("placementId");
            }

            adxSplashHolder = (FoxADXSplashHolderImpl) FoxNativeAdHelper.getADXSplashHolder();
            // The code id must parse as an int; a non-numeric value throws NumberFormatException,
            // which the outer catch reports as a load failure.
            adxSplashHolder.loadAd(Integer.parseInt(codeId), String.valueOf(SdkSettings.INSTANCE.getUserId()), new FoxADXSplashHolder.LoadAdListener() {
                @Override
                public void servingSuccessResponse(BidResponse bidResponse) {
                    Log.d(TAG, "servingSuccessResponse: ");
                }

                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "onError:  i " + code + " s = " + message);
                    // Provider errors reach WindMill with the provider's own code and message.
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onAdCacheSuccess(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheSuccess: ");

                }

                @Override
                public void onAdCacheFail(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheFail: ");
                }


                @Override
                public void onAdCacheCancel(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheCancel: ");
                }

                @Override
                public void onAdCacheEnd(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheEnd: ");
                }

                @Override
                public void onAdGetSuccess(final FoxADXSplashAd ad) {
                    Log.d(TAG, "onAdGetSuccess: ");
                    // A null ad on success still counts as a failed load, so realAd stays null and
                    // isReady stays false.
                    if (ad == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "tuia splash ad is null"));
                        return;
                    }

                    // The ad and eCPM are stored before any callback, so isReady is already true
                    // when success is reported; for bidding type 1 the bid goes out before the
                    // load-success notice.
                    ecpm = ad.getECPM();
                    realAd = ad;
                    //判断是否为bidding广告。
                    if (getBiddingType() == 1) {
                        //若为bidding广告，则将出价回传。
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                    }
                    //通知加载成功
                    callLoadSuccess();
                }
            });
        } catch (final Exception e) {
            // Covers cast, parse and number-format errors above and anything the holder's loadAd
            // throws synchronously.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }


    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> requestInfo) {

        // Needs a prior successful load, because the view comes from realAd.
        final FoxADXShView view = (FoxADXShView) realAd.getView();
        // A view can have only one parent, so it is detached from any earlier one before being
        // added to the container.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        container.removeAllViews();

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.removeAllViews();
        container.addView(view);


        // The view's load-success, load-failure and message events are ignored; only exposure,
        // click, skip, close and timeout reach WindMill.
        view.setAdListener(new FoxADXSplashAd.LoadAdInteractionListener() {
            @Override
            public void onAdLoadSuccess() {

            }

            @Override
            public void onAdLoadFailed() {

            }

            @Override
            public void onAdExposure() {
                Log.d(TAG, "onAdExposure: ");

                callSplashAdShow();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: ");
                callSplashAdClick();
            }

            @Override
            public void onAdMessage(MessageData messageData) {

            }

            @Override
            public void onAdJumpClick() {
                Log.d(TAG, "onAdJumpClick: ");
                callSplashAdSkipped();
            }

            @Override
            public void onAdActivityClose(String msg) {
                Log.d(TAG, "onAdActivityClose: ");
                callSplashAdClosed();
            }

            @Override
            public void onAdTimeOut() {
                Log.d(TAG, "onAdTimeOut: ");
                // A timeout is reported to WindMill as a close, the same as an activity close.
                callSplashAdClosed();
            }
        });
        //上报竞胜价格
        realAd.setWinPrice(FoxSDK.getSDKName(), ecpm, FoxADXConstant.CURRENCY.RMB);

        // The win price, at the stored eCPM in RMB, has just been reported before display starts;
        // the container's context is cast to Activity, so the container must belong to an
        // Activity.
        view.showAd((Activity) container.getContext(), view.getFoxADXADBean());
    }


}
