/*
 * Loads Kuaishou self-rendered native ads into the shared ad cache rather than onto this instance.
 * load saves the config and clamps the count, and the KsScene extension sets the count and size
 * before sending the request. onAdsLoaded warms Glide's disk cache for each image, caches each ad
 * and reports success.
 */
package app.ad.kuaishou

import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.core.AdBase
import selviria.ad.core.cache.AdCacheHelper
import selviria.ad.repository.AdConfigManager
import app.ad.sdk.kuaishou.KsLoadManagerProvider

/**
 *  原生广告
 */
class KuaishouNative: AdBase() {

    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        saveConfig(contentObj)
        val preloadCount = contentObj.preload ?: 1//预加载数量，默认1一条,最大预加载数量为3
        val adCount = if (preloadCount > 3) 3 else preloadCount
        // The scene is keyed by contentObj.posid, and the same contentObj is passed through so
        // callbacks report against this request's config.
        KsScene.Builder(contentObj.posid.toLong()).build().loadNativeAds(adCount, contentObj)
    }

    private fun KsScene.loadNativeAds(preloadCount: Int, contentObj: AdConfig){
                adNum = preloadCount                 // 请求广告数量，默认一条
                width = adWidth().toInt()         //期望view的宽度
                height = adHeight().toInt()            // 期望view的高度
                KsLoadManagerProvider.loadManager()?.loadNativeAd(this, object : KsLoadManager.NativeAdListener{
                    override fun onError(code: Int, msg: String) {
                        // The code and message are stored first because reportPreFail reads them
                        // back through errorCode() and errorMessage().
                        setRequestStatus(7)
                        setErrorCode(code)
                        setErrorMessage(msg)
                        AdConfigManager.reportPreFail(errorCode(), errorMessage(), contentObj.posid, contentObj.adtype, contentObj.reportData)
                        onLoadFailed()
                    }

                    override fun onNativeAdLoad(ads: MutableList<KsNativeAd>?) {
                        if (ads.isNullOrEmpty()){
                            // A null or empty list sets status 9 and fails without sending a
                            // prefail report.
                            setRequestStatus(9)
                            onLoadFailed()
                        }else {
                            onAdsLoaded(ads, contentObj)
                        }
                    }
                })
    }

    private fun onAdsLoaded(ads: MutableList<KsNativeAd>, contentObj: AdConfig){
        ads.forEach {adG->
                adG.imageList?.forEach {
                    // Each image is fetched at its own width and height with RESOURCE disk
                    // caching, so a later load at that size can be served from disk.
                    Glide.with(AdViewFactory.app).load(it.imageUrl)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .preload(it.width,it.height)
                }
            AdCacheHelper.cacheAd(adConfig(),adG)
        }
        // Preload status 2, the loading flag and the success report are set only after every ad is
        // cached, and the reported count is ads.size.
        setPreloadStatus(2)
        setLoading(false)
        AdConfigManager.reportPreApplySuccess(ads.size, contentObj.posid, contentObj.adtype, contentObj.reportData)
        Log.d(AdBase.tag(),"快手自渲染返回广告${ads.size}条 showId：${contentObj.posid}")
    }
}
