/*
 * Fits a full-screen tab-screen ad from the Fox ADX SDK into the mediation framework's
 * interstitial slot. loadAd resolves a numeric code id and starts an asynchronous load on a
 * holder; onAdGetSuccess stores the ad and its eCPM in fields that isReady and showAd later read.
 * showAd works only after a successful load: it attaches an interaction listener that turns
 * clicks, closes and exposure into the framework's video callbacks, reports the stored eCPM as win
 * price, then opens the ad's activity. SDK errors and exceptions thrown while setting up the load
 * both reach callLoadFail.
 */
package selviria.ad.windmill.adapter.tuia;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenAd;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolder;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolderImpl;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sdk.app.config.SdkSettings;

public class TuiaInterstitialAdapter extends WMCustomInterstitialAdapter {
    /**
     * The creation time in milliseconds is appended so log lines from separate adapter instances
     * can be told apart.
     */
    public final String TAG = "WindMillSDK_DEMO" + "_" + TuiaInterstitialAdapter.class.getSimpleName() + "_" + System.currentTimeMillis();
    /**
     * Kept so destroyAd can release it; it is set to null after destroy, so a second destroyAd
     * does nothing.
     */
    private FoxADXTabScreenHolderImpl tabScreenVideoHolder;

    /**
     * Set only in onAdGetSuccess, so a non-null value means a load has completed; isReady and
     * showAd both test it.
     */
    public FoxADXTabScreenAd realAd;

    /**
     * Written by onAdGetSuccess and used twice: as the bid price during load and as the win price
     * in showAd.
     */
    public int ecpm;

    public TuiaInterstitialAdapter() {
    }

    @Override
    public void destroyAd() {
        if (tabScreenVideoHolder != null) {
            tabScreenVideoHolder.destroy();
            tabScreenVideoHolder = null;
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
            // custom_info must be a JSON object string; if it is missing or malformed, the
            // JSONObject constructor throws and the catch below reports a load failure.
            String customInfo = (String) localExtra.get("custom_info");//透传参数
            JSONObject jsonObject = new JSONObject(customInfo);
            // optString returns an empty string for an absent key. For example, custom_info
            // {"codeId":"1234"} gives "1234", while {} gives "" and falls back to placementId.
            codeId = jsonObject.optString("codeId");

            if (TextUtils.isEmpty(codeId)) {
                codeId = (String) localExtra.get("placementId");
            }
            // The cast fixes the field's type; a holder of another class would throw
            // ClassCastException into the catch.
            tabScreenVideoHolder = (FoxADXTabScreenHolderImpl) FoxNativeAdHelper.getADXTabScreenVideoHolder();
            FoxADXTabScreenHolder.LoadAdListener loadAdListener = new FoxADXTabScreenHolder.LoadAdListener() {

                @Override
                public void onAdCacheCancel(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheCancel: ");
                }

                @Override
                public void onAdCacheEnd(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheEnd: ");
                }

                @Override
                public void onAdCacheFail(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheFail: ");
                }

                @Override
                public void onAdCacheSuccess(FoxADXADBean foxADXADBean) {
                    Log.d(TAG, "onAdCacheSuccess: ");
                }

                @Override
                public void onAdGetSuccess(FoxADXTabScreenAd foxADXTabScreenAd) {
                    Log.d(TAG, "onAdGetSuccess: ");
                    // The eCPM is stored before the bid check so that the bid price and the later
                    // win price use the same value.
                    TuiaInterstitialAdapter.this.ecpm = foxADXTabScreenAd.getECPM();
                    realAd = foxADXTabScreenAd;

                    // A bid price is sent only when getBiddingType() returns 1, and always before
                    // callLoadSuccess. For example, an eCPM of 350 becomes BidPrice "350".
                    if (getBiddingType() == 1){
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
                    }

                    callLoadSuccess();
                }

                @Override
                public void onError(int code, String message) {
                    // Passes the SDK's error code and message through unchanged.
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void servingSuccessResponse(BidResponse bidResponse) {

                }
            };
            // parseInt throws NumberFormatException for a null or non-numeric codeId, which the
            // catch reports. The load is asynchronous, so its result arrives only through
            // loadAdListener.
            tabScreenVideoHolder.loadAd(Integer.parseInt(codeId),
                    String.valueOf(SdkSettings.INSTANCE.getAppId()), loadAdListener);


        }catch (Exception e){
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> showOptions, Map<String, Object> serviceExtra) {
        Log.i(TAG, "show");
        // Calling show before a successful load reports a play error instead of opening anything.
        if (realAd != null) {
            // The listener is attached before openActivity so that exposure and click events
            // raised during display are delivered.
            realAd.setLoadAdInteractionListener(new FoxADXTabScreenAd.LoadAdInteractionListener() {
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
                    // Only the close-button event is reported to the framework as a close;
                    // onAdActivityClose above just logs.
                    callVideoAdClosed();
                }

                @Override
                public void onAdExposure() {
                    Log.e(TAG, "onAdExposure");
                    // Exposure is the event the framework receives as the ad being shown.
                    callVideoAdShow();
                }

                @Override
                public void onAdLoadFailed() {

                }

                @Override
                public void onAdLoadSuccess() {

                }

                @Override
                public void onAdMessage(MessageData messageData) {

                }
            });
            // Reports the eCPM stored at load time, in RMB and under the SDK's own name, as the
            // winning price before the ad opens.
            realAd.setWinPrice(FoxSDK.getSDKName(), ecpm, FoxADXConstant.CURRENCY.RMB);
            realAd.openActivity(realAd.getFoxADXADBean());

        } else {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
        }
    }


}
