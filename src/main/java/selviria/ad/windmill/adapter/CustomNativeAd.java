package selviria.ad.windmill.adapter;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * A network's native ad behind a Windmill custom native adapter: the adapter hands it the code id
 * and hears the load result through {@link AdListener}.
 */
public abstract class CustomNativeAd {

    /** Load result of a {@link CustomNativeAd}. */
    public interface AdListener {
        /** The ads loaded; {@code ecpm} is the network's price (null when it gives none). */
        void onNativeAdLoadSuccess(List<WMNativeAdData> nativeAdDataList, Object ecpm);

        void onNativeAdFailToLoad(WMAdapterError error);
    }

    /**
     * Starts a load for the network's code id. The result arrives later through the AdListener.
     */
    public abstract void loadAd(String codeId, Map<String, Object> mediationExtra, Map<String, Object> localExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    /**
     * The Windmill adapter asks this before it uses the loaded ads.
     */
    public abstract boolean isReady();

    public abstract void destroy();

    /** This ad won the bidding at {@code price}. */
    public abstract void win(double price);

    /** This ad lost the bidding to {@code price}. */
    public abstract void loss(double price, String code, String message);
}
