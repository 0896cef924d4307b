/*
 * Loads template feed ads through the Fox ADX feed holder and wraps each returned ad in a
 * TuiaExpressAdData so the mediation framework can render it. Results go back through the
 * AdListener given at construction: an empty result or an SDK error becomes onNativeAdFailToLoad,
 * and otherwise the filled list and one eCPM value go to onNativeAdLoadSuccess. The list is a
 * single field that is cleared at the start of each load and handed out directly, so isReady and
 * getNativeAdDataList always reflect the latest load.
 */
package selviria.ad.windmill.adapter.tuia;

import android.util.Log;

import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.feed.FoxADXTemInfoFeedHolder;
import com.mediamain.android.adx.view.feed.interfaces.IFoxADXTemInfoFeedAd;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selviria.ad.windmill.adapter.CustomNativeAd;

import sdk.app.config.SdkSettings;

public class TuiaNativeExpressAd extends CustomNativeAd
{

    /**
     * May be null; every use checks it, so failures and successes are then dropped without notice.
     */
    private final CustomNativeAd.AdListener adListener;
    private final WMCustomNativeAdapter adAdapter;

    /**
     * The same instance is returned by getNativeAdDataList, so a caller holding it sees it emptied
     * when loadAd runs again.
     */
    private final List<WMNativeAdData> nativeAdDataList = new ArrayList<>();

    /**
     * Replaced on each load and released by destroy; it stays null until the first load.
     */
    private FoxADXTemInfoFeedHolder temInfoFeedHolder;

    public final String TAG = "WindMillSDK_DEMO" + "_" + TuiaNativeAdapter.class.getSimpleName() + "_" + System.currentTimeMillis();

    public TuiaNativeExpressAd(WMCustomNativeAdapter adAdapter, CustomNativeAd.AdListener listener)
    {
        this.adAdapter = adAdapter;
        this.adListener = listener;
    }

    @Override
    public void destroy()
    {
        if (temInfoFeedHolder != null) {
           temInfoFeedHolder.destroy();
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList()
    {
        return nativeAdDataList;
    }

    @Override
    public boolean isReady()
    {
        // True once at least one ad from the latest load has been wrapped; it is false again from
        // the moment a new load clears the list.
        return nativeAdDataList.size() > 0;
    }

    @Override
    public void loadAd(String codeId, Map<String, Object> mediationExtra, Map<String, Object> localExtra)
    {
        try
        {
            // Clearing first keeps ads from an earlier load from piling up and makes isReady false
            // until new results arrive.
            nativeAdDataList.clear();
            FoxADXTemInfoFeedHolder.LoadAdListener nativeListener = new FoxADXTemInfoFeedHolder.LoadAdListener() {
                @Override
                public void onAdCacheSuccess(List<IFoxADXTemInfoFeedAd> list) {

                }

                @Override
                public void onAdGetSuccess(List<IFoxADXTemInfoFeedAd> ads) {
                    Log.d(TAG, "onAdGetSuccess: ");
                    // A null or empty ad list counts as a load failure, and the code id is
                    // appended to the message.
                    if (ads == null || ads.isEmpty()){
                        if (adListener != null){
                            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "ads is null or size be 0 " + codeId);
                            adListener.onNativeAdFailToLoad(error);
                        }
                    }else {
                        // Only the last ad's eCPM is reported. For example, ads priced 500 then
                        // 300 report 300.
                        Integer ecpm = null;
                        for (int i = 0; i< ads.size(); i++){
                            IFoxADXTemInfoFeedAd ad = ads.get(i);
                            TuiaExpressAdData nativeAdData = new TuiaExpressAdData(ad, adAdapter);
                            nativeAdDataList.add(nativeAdData);
                            ecpm = ad.getECPM();
                        }

                        if (adListener != null){
                            adListener.onNativeAdLoadSuccess(nativeAdDataList,ecpm);
                        }

                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (adListener != null){
                        // The code id is appended to the SDK's message so the failing placement
                        // shows in the error.
                        WMAdapterError error = new WMAdapterError(code, message + " codeId " + codeId);
                        adListener.onNativeAdFailToLoad(error);
                    }
                }

                @Override
                public void servingSuccessResponse(BidResponse bidResponse) {

                }
            };

            temInfoFeedHolder = FoxNativeAdHelper.getFoxADXTemInfoFeedHolder();
            // parseInt runs here, so a non-numeric code id throws into the Throwable catch and is
            // reported like any other load failure.
            temInfoFeedHolder.loadAd(Integer.parseInt(codeId),
                    String.valueOf(SdkSettings.INSTANCE.getAppId()), 4,
                    nativeListener);


        } catch (Throwable e)
        {
            if (adListener != null)
            {
                adListener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
            }
        }
    }



    @Override
    public void loss(double price, String code, String message) {

    }

    @Override
    public void win(double price) {

    }
}
