/*
 * Requests Kuaishou draw ads for the configured position and feeds them into the AdBase pipeline.
 * load prepares the config and the ad count, and loadDrawAds sends one request. Its listener
 * either reports failure or adds every returned ad before calling loadComplete.
 */
package app.ad.kuaishou

import android.util.Log
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import selviria.ad.data.AdConfig
import selviria.ad.core.AdBase
import app.ad.sdk.kuaishou.KsLoadManagerProvider

class KuaishouDraw: AdBase() {

    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        val preloadCount = contentObj.preload ?: 1//预加载数量，默认1一条,最大预加载数量为3
        // Only the upper bound is applied here: a preload of 5 becomes 3, and a missing value
        // falls back to 1.
        val adCount = if (preloadCount > 3) 3 else preloadCount
        setPreapply(contentObj.preapply ?: 0)
        loadDrawAds(adCount)
    }

    fun loadDrawAds(preloadCount: Int) {
        KsScene.Builder(posid().toLong())
                .build().run {
                    adNum = preloadCount                 // 请求广告数量，默认一条
                    // If the provider returns null, the call is skipped and no listener callback
                    // runs.
                    KsLoadManagerProvider.loadManager()?.loadDrawAd(this, object : KsLoadManager.DrawAdListener{
                        override fun onError(code: Int, msg: String) {
                            reportError(code, msg)
                        }

                        override fun onDrawAdLoad(ads: MutableList<KsDrawAd>?) {
                            if (ads.isNullOrEmpty()){
                                setRequestStatus(9)
                                Log.d(AdBase.tag(),"请求广告为空 showId："+adConfig().posid)
                                onLoadFailed()
                            }else onAdsLoaded(ads)
                        }

                    })
                }
    }
    private fun onAdsLoaded(ads: MutableList<KsDrawAd>){
        ads.forEach { addAd(it) }
        loadComplete()
    }
}
