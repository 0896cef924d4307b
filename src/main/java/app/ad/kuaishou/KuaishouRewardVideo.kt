/*
 * Requests Kuaishou rewarded videos for the configured position and records the outcome in the
 * AdBase state. load saves the config and the preapply value, then loadRewardVideo sends one
 * request without setting an ad count. The listener turns an error or an empty list into stored
 * error fields, a prefail report and onLoadFailed. A non-empty list becomes added ads plus the
 * success callback.
 */
package app.ad.kuaishou

import android.util.Log
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import selviria.ad.data.AdConfig
import selviria.ad.core.AdBase
import selviria.ad.repository.AdConfigManager
import app.ad.sdk.kuaishou.KsLoadManagerProvider

/**
 *  激励视频
 */
class KuaishouRewardVideo: AdBase() {

    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        saveConfig(contentObj)
        setPreapply(contentObj.preapply ?: 0)
        loadRewardVideo()
    }

    fun loadRewardVideo() {
        KsScene.Builder(posid().toLong())
                .build().run {
                    KsLoadManagerProvider.loadManager()?.loadRewardVideoAd(this, object : KsLoadManager.RewardVideoAdListener{
                        override fun onError(code: Int, msg: String?) {
                            /**
                             *   请求激励视频广告时的错误回调
                             */
                            setRequestStatus(7)
                            // Code and message are set before the report because reportPreFail and
                            // the log read them back through errorCode() and errorMessage().
                            setErrorCode(code)
                            setErrorMessage(msg)
                            Log.d(AdBase.tag(),"请求广告失败 showId："+adConfig().posid+ " "+errorMessage())
                            AdConfigManager.reportPreFail(errorCode(), errorMessage(), adConfig().posid, adConfig().adtype, adConfig().reportData)
                            onLoadFailed()
                        }

                        override fun onRewardVideoResult(ads: MutableList<KsRewardVideoAd>?) {

                        }

                        override fun onRewardVideoAdLoad(ads: MutableList<KsRewardVideoAd>?) {
                            /**
                             *   激励视频广告数据拉取成功的回调
                             */
                            if (ads.isNullOrEmpty()){
                                setRequestStatus(9)
                                // An empty result gets the fixed code -404 and its own message, so
                                // it is reported like a request error but with status 9 instead of
                                // 7.
                                setErrorCode(-404)
                                setErrorMessage("广告数据为空")
                                AdConfigManager.reportPreFail(errorCode(), errorMessage(), adConfig().posid, adConfig().adtype, adConfig().reportData)
                                onLoadFailed()
                                Log.d(AdBase.tag(),"请求广告为空 showId："+adConfig().posid)
                            }else{
                                // The ads are kept on this ad, which the success callback caches;
                                // it runs before the preload status and loading flag are updated.
                                ads.forEach { addAd(it) }
                                successCallback().invoke()
                                setPreloadStatus(2)
                                setLoading(false)
                                // The reported count is always 1, so a list of two ads is still
                                // reported as 1.
                                AdConfigManager.reportPreApplySuccess(1, adConfig().posid, adConfig().adtype, adConfig().reportData)
                            }
                        }

                    })
                }
    }
}
