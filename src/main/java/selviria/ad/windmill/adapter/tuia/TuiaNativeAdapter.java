/*
 * Native-ad adapter for the mediation framework that hands loading and ad state to a
 * CustomNativeAd delegate, here a TuiaNativeExpressAd. loadAd resolves the code id, builds the
 * delegate with a listener that turns its results into bid-price and load callbacks, and then
 * starts the delegate's load. isReady, getNativeAdDataList and destroyAd forward to the delegate,
 * giving false or null before any load has created it.
 */
package selviria.ad.windmill.adapter.tuia;

import android.content.Context;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

import selviria.ad.windmill.adapter.CustomNativeAd;

import org.json.JSONObject;

public class TuiaNativeAdapter extends WMCustomNativeAdapter {
    public final String TAG = "WindMillSDK_DEMO" + "_" + TuiaNativeAdapter.class.getSimpleName() + "_" + System.currentTimeMillis();

    /**
     * Null until loadAd runs; each call to loadAd replaces it with a new delegate.
     */
    private CustomNativeAd tuiaAdapter;
    @Override
    public void destroyAd() {
        if (tuiaAdapter != null) {
            tuiaAdapter.destroy();
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        if (tuiaAdapter != null) {
            return tuiaAdapter.getNativeAdDataList();
        }

        return null;
    }

    @Override
    public boolean isReady() {
        if (tuiaAdapter != null) {
            return tuiaAdapter.isReady();
        }
        return false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serviceExtra, Map<String, Object> localExtra) {
        try {

            String codeId;
            // Resolves codeId as the other adapters do: the codeId field in the custom_info JSON,
            // or placementId when that field is empty. Missing or malformed JSON throws into the
            // catch.
            String customInfo = (String) localExtra.get("custom_info");//透传参数
            JSONObject jsonObject = new JSONObject(customInfo);
            codeId = jsonObject.optString("codeId");

            if (TextUtils.isEmpty(codeId)) {
                codeId = (String) localExtra.get("placementId");
            }
            // This adapter is passed in so the delegate can tie each ad-data wrapper it builds to
            // it.
            tuiaAdapter = new TuiaNativeExpressAd(this,
                    new CustomNativeAd.AdListener() {
                        @Override
                        public void onNativeAdLoadSuccess(List<WMNativeAdData> nativeAdDataList, Object ecpm) {
                            // The delegate gives ecpm as an Object and it may be null. Under
                            // bidding type 1, null is sent as "0" and an Integer 350 is sent as
                            // "350", before callLoadSuccess.
                            if (getBiddingType() == 1) {
                                String priceECPM = "0";
                                if (ecpm != null){
                                    priceECPM = String.valueOf(ecpm);
                                }
                                callLoadBiddingSuccess(new BidPrice(priceECPM));
                            }

                            callLoadSuccess(nativeAdDataList);
                        }

                        @Override
                        public void onNativeAdFailToLoad(WMAdapterError error) {
                            callLoadFail(error);
                        }
                    });
            // codeId is passed as a string; the delegate does the numeric parse and reports any
            // failure through the listener.
            tuiaAdapter.loadAd(codeId,serviceExtra,localExtra);

        } catch (Exception e) {
            // Catches failures in the JSON parse and in building the delegate; errors from the
            // asynchronous load come back through onNativeAdFailToLoad instead.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }
}
