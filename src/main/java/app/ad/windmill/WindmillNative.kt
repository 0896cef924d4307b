/*
 * Loads a batch of Windmill native ads sized to this slot and adds each returned item to the
 * AdBase ad list before calling loadComplete. Errors and a null list go to reportError.
 */
package app.ad.windmill

import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.core.AdBase

/**
 *  原生广告
 */
class WindmillNative: AdBase() {

    private var nativeAd: WMNativeAd? = null

    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        val preloadCount = contentObj.preload?:1//预加载数量，默认1一条,最大预加载数量为3
        // Values above 3 are cut to 3, and a missing preload means 1.
        val adCount = if (preloadCount > 3) 3 else preloadCount
        val options:MutableMap<String,Any> = HashMap()
        options.put("ad_key_width", adWidth())
        options.put("ad_key_height", adHeight())
        // The request carries the count and the width and height options. The context is the
        // activity or, without one, the application from AdViewFactory.
        this.nativeAd = WMNativeAd(activity() ?: AdViewFactory.app,WMNativeAdRequest(posid(), "", adCount, options)).also {
            it.loadAd(object : WMNativeAd.NativeAdLoadListener {
                override fun onFeedAdLoad(placementId: String) {
                    val dataList = nativeAd?.nativeADDataList
                    // Only a null list counts as an error; an empty list still reaches
                    // loadComplete with nothing added.
                    if (dataList != null) {
                        dataList.forEach {
                            addAd(it)
                        }
                        loadComplete()
                    } else {
                        reportError(-404, "预加载无广告")
                    }
                }

                override fun onError(error: WindMillError?, placementId: String) {
                    reportError(error?.errorCode ?: -404, error?.toString() ?: "广告加载失败")
                }
            })
        }
    }
}
