/*
 * Rewarded-video adapter that links a Fox ADX reward video to the mediation framework. loadAd
 * resolves a numeric code id and starts an asynchronous load on the reward holder; onAdGetSuccess
 * stores the ad and its eCPM, reports a bid price when bidding applies, and signals load success.
 * showAd needs that stored ad: it registers a listener that maps clicks, closes, exposure, skips,
 * rewards and timeouts onto the framework's video callbacks, sets the win price from the stored
 * eCPM, and opens the ad activity. destroyAd releases only the holder.
 */
package selviria.ad.windmill.adapter.tuia;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoAd;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolder;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolderImpl;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sdk.app.config.SdkSettings;

public class TuiaRewardAdapter extends WMCustomRewardAdapter {
    /**
     * The creation time in milliseconds makes each instance's log tag unique.
     */
    public final String TAG = "WindMillSDK_DEMO" + "_" + TuiaRewardAdapter.class.getSimpleName() + "_" + System.currentTimeMillis();

    /**
     * Assigned only in onAdGetSuccess; a non-null value is what isReady and showAd treat as
     * loaded.
     */
    public FoxADXRewardVideoAd realAd;
    /**
     * Kept for destroyAd and set to null there, so repeated destroy calls are harmless.
     */
    private FoxADXRewardVideoHolderImpl foxADXRewardVideoHolder;

    /**
     * Captured at load and reused both as the bid price and as the win price passed to setWinPrice
     * in showAd.
     */
    public int ecpm;

    public TuiaRewardAdapter() {
    }

    @Override
    public void destroyAd() {
        if (foxADXRewardVideoHolder != null) {
            foxADXRewardVideoHolder.destroy();
            foxADXRewardVideoHolder = null;
        }
    }

    @Override
    public boolean isReady() {
        return realAd != null;
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> serviceExtra, Map<String, Object> localExtra) {
        try {
            String codeId;
            // custom_info must be valid JSON; a null or malformed value throws and is reported
            // through the catch.
            String customInfo = (String) localExtra.get("custom_info");//透传参数
            JSONObject jsonObject = new JSONObject(customInfo);
            // An absent codeId yields "", which triggers the placementId fallback below; for
            // example, {"codeId":"88"} resolves to "88".
            codeId = jsonObject.optString("codeId");

            if (TextUtils.isEmpty(codeId)) {
                codeId = (String) localExtra.get("placementId");
            }
            Log.d(TAG, "loadAd:"+codeId);
            //激励广告调用示例
            foxADXRewardVideoHolder = (FoxADXRewardVideoHolderImpl) FoxNativeAdHelper.getADXRewardVideoHolder();
            // A null or non-numeric codeId makes parseInt throw before any request is made; the
            // cast above can likewise throw. Both reach the catch.
            foxADXRewardVideoHolder.loadAd(Integer.parseInt(codeId), String.valueOf(SdkSettings.INSTANCE.getAppId()), new FoxADXRewardVideoHolder.LoadAdListener() {
                @Override
                public void onAdCacheSuccess(FoxADXADBean bean) {
                    Log.d(TAG, "onAdCacheSuccess: ");
                }

                @Override
                public void onAdCacheFail(String message) {
                    Log.d(TAG, "onAdCacheFail: "+message);
                }

                @Override
                public void onAdCacheEnd(String message) {
                    Log.d(TAG, "onAdCacheEnd: ");
                }

                @Override
                public void onAdCacheCancel(String message) {
                    Log.d(TAG, "onAdCacheCancel: ");
                }

                @Override
                public void onAdGetSuccess(FoxADXRewardVideoAd rewardVideoAd) {
                    Log.d(TAG, "onAdGetSuccess: ");
                    // The eCPM is stored before the bid check so that the bid and the later win
                    // price match.
                    TuiaRewardAdapter.this.ecpm = rewardVideoAd.getECPM();
                    realAd = rewardVideoAd;

                    // A bid price is sent only when getBiddingType() returns 1, and always ahead
                    // of callLoadSuccess; for example, an eCPM of 120 is sent as "120".
                    if (getBiddingType() == 1){
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                    }

                    callLoadSuccess();
                }

                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "onError:  i "+code + " s = "+message);
                    // The SDK's code and message are forwarded as is after logging.
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void servingSuccessResponse(BidResponse bidResponse) {

                }
            });


        }catch (Exception e){
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> showOptions, Map<String, Object> serviceExtra) {

        // If no ad has loaded, the else branch reports a play error and nothing is opened.
        if (realAd != null) {
            realAd.setDefaultJump(true);
            // The listener must be set before openActivity so events raised while the video plays
            // reach the framework.
            realAd.setLoadVideoAdInteractionListener(new FoxADXRewardVideoAd.LoadVideoAdInteractionListener() {
                @Override
                public void onAdActivityClose(String message) {
                    Log.e(TAG, "onAdActivityClose");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                    callVideoAdClick();
                }

                @Override
                public void onAdCloseClick() {
                    Log.e(TAG, "onAdCloseClick");
                    // Only the close-button event becomes callVideoAdClosed; onAdActivityClose
                    // just logs.
                    callVideoAdClosed();
                }

                @Override
                public void onAdExposure() {
                    Log.e(TAG, "onAdExposure");
                    // Exposure is reported to the framework as the ad being shown.
                    callVideoAdShow();
                }

                @Override
                public void onAdJumpClick() {
                    Log.e(TAG, "onAdJumpClick");
                    // A jump click is reported as a skip.
                    callVideoAdSkipped();
                }

                @Override
                public void onAdLoadFailed() {

                }

                @Override
                public void onAdLoadSuccess() {

                }

                @Override
                public void onAdMessage(MessageData messageData) {
                    Log.e(TAG, "onAdMessage: " + messageData);
                }

                @Override
                public void onAdReward(boolean rewarded) {
                    Log.d(TAG, "onAdReward: " + rewarded);
                    // The reward flag is passed through unchanged, so false reaches the framework
                    // as a reward callback with false.
                    callVideoAdReward(rewarded);
                }

                @Override
                public void onAdTimeOut() {
                    Log.e(TAG, "onAdTimeOut");
                    // A timeout is reported to the framework as play complete; there is no
                    // separate completion event in this listener.
                    callVideoAdPlayComplete();
                }
            });
            // The eCPM stored at load time is reported in RMB as the winning price before the ad
            // opens.
            realAd.setWinPrice(FoxSDK.getSDKName(), ecpm, FoxADXConstant.CURRENCY.RMB);
            realAd.openActivity(realAd.getFoxADXADBean());
        } else {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
        }
    }

}
