/*
 * Wraps a WindMill rewarded video as an AdView. create reuses a cached WindmillReward when its
 * ready ad reports isReady; otherwise it builds a WMRewardAd and starts a load. Both paths send
 * playback events through the single RewardStateListener, so clicks, closes, rewards and errors
 * reach the same adapter callbacks. loadAD shows a ready ad at once or records showWhenReady for
 * the load callback, and showRewardAd needs an Activity to play.
 */
package app.adinfo

import ad.AdView
import android.app.Activity
import android.view.ViewGroup
import app.ad.windmill.WindmillReward
import app.ad.windmill.WindmillReward.RewardListener
import ad.mediation.MediationExtra
import app.ad.util.ActivityHolder
import platform.ad.log.AdLog
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo

class RewardAd : AdInfoAdapter() {
    /**
     * Assigned only on the fresh-load path of create; on the cached path it stays uninitialized
     * and is not read.
     */
    private lateinit var rewardAd: WMRewardAd
    private var loadedAd: WMRewardAd? = null
    private var reusedAd: WMRewardAd? = null
    private var showWhenReady = false

    /**
     * Shared by cached and fresh ads: the cached WindmillReward gets it via setListener, and the
     * fresh ad's SDK listener forwards each event to it.
     */
    internal inner class RewardStateListener : RewardListener {
        override fun onPlayError(error: WindMillError?, placementId: String?) {
            errorCode = error?.errorCode ?: -404
            errorMsg = error?.message ?: "广告播放失败"
            AdLog.tag("WindMillRewardAd").debug("请求广告失败 showId：$posId $mAppId")
            // A playback error is reported through notifyLoadFailed, the same path as a load
            // error.
            notifyLoadFailed()
        }

        override fun onPlayStart(windMillAdInfo: AdInfo?) {
            callbackExposed(MediationExtra.fromWindmillInfo(windMillAdInfo))
            // Price levels 1, 3 and 7 map to tracking codes 4, 3 and 5; other levels record
            // nothing.
            when (getPriceLevel(windMillAdInfo)) {
                1 -> trackPrice(4)
                3 -> trackPrice(3)
                7 -> trackPrice(5)
            }
        }

        override fun onPlayEnd(windMillAdInfo: AdInfo?) {
            callbackPlayed()
        }

        override fun onReward(windMillAdInfo: AdInfo?, windMillRewardInfo: WMRewardInfo?) {
            callbackRewarded()
        }

        override fun onClicked(windMillAdInfo: AdInfo?) {
            callbackClicked(MediationExtra.fromWindmillInfo(windMillAdInfo))
            // Both a click and a close end the request, so each may call onRequestFinish for one
            // ad.
            onRequestFinish()
        }

        override fun onClosed(windMillAdInfo: AdInfo?) {
            callbackClosed()
            onRequestFinish()
        }
    }

    private val stateListener = RewardStateListener()

    override fun create(posId: String, sspName: String, adLoadTimeout: Int): AdView {
        this.sspName = sspName
        this.loadTimeout = adLoadTimeout
        this.posId = posId
        val cachedAd = cachedReward as WindmillReward?
        if (cachedAd != null) {
            val ad = cachedAd.readyAd
            // A cached ad that is missing or not ready falls through to a fresh load rather than
            // failing.
            if (ad?.isReady == true) {
                cachedAd.setListener(stateListener)
                reusedAd = cachedAd.readyAd
                onMaterialReady()
                onRequestReady()
                return this
            }
        }
        super.create(posId, sspName, adLoadTimeout)

        val request =
            WMRewardAdRequest(posId, "", null)
        // Context order: initActivity, then the current activity from ActivityHolder, then the
        // adapter's activity property.
        rewardAd = WMRewardAd(initActivity ?: ActivityHolder.currentActivity() ?: activity, request)
        rewardAd.setRewardedAdListener(object : WMRewardAdListener {
            override fun onVideoAdClicked(windMillAdInfo: AdInfo?) {
                stateListener.onClicked(windMillAdInfo)
            }

            override fun onVideoAdClosed(windMillAdInfo: AdInfo?) {
                stateListener.onClosed(windMillAdInfo)
            }

            override fun onVideoAdLoadError(windMillError: WindMillError?, placementId: String?) {
                errorCode = windMillError?.errorCode ?: -404
                errorMsg = windMillError?.toString() ?: "激励视频加载失败"
                AdLog.tag("adlog").debug("fail : $windMillError")
                notifyLoadFailed()
            }

            override fun onVideoAdLoadSuccess(placementId: String?) {
                // loadedAd is set only when the ad reports ready, so loadAD never sees a not-ready
                // freshly loaded ad.
                if (rewardAd.isReady) {
                    loadedAd = rewardAd
                    notifyLoadSuccess()
                    if (showWhenReady) {
                        showRewardAd(loadedAd)
                    }
                } else {
                    errorCode = -404
                    errorMsg = "请求广告失败 ad is not ready"
                    AdLog.tag("WindMillRewardAd").debug("请求广告失败 showId：$posId $mAppId")
                    notifyLoadFailed()
                }
            }

            override fun onVideoAdPlayEnd(windMillAdInfo: AdInfo?) {
                stateListener.onPlayEnd(windMillAdInfo)
            }

            override fun onVideoAdPlayError(windMillError: WindMillError?, placementId: String?) {
                stateListener.onPlayError(windMillError, placementId)
            }

            override fun onVideoAdPlayStart(windMillAdInfo: AdInfo?) {
                stateListener.onPlayStart(windMillAdInfo)
            }

            override fun onVideoRewarded(windMillAdInfo: AdInfo?, windMillRewardInfo: WMRewardInfo?) {
                stateListener.onReward(windMillAdInfo, windMillRewardInfo)
            }
        })
        rewardAd.loadAd()
        return this
    }

    override fun loadAD(container: ViewGroup, showAdWhenReady: Boolean) {
        super.loadAD(container, showAdWhenReady)
        val activity = container.context as? Activity
        AdLog.tag("WindMillRewardAd").info("loadAD")
        requestVideoShow()
        val ad = reusedAd ?: loadedAd
        AdLog.tag("WindMillRewardAd").info("ad isReady = " + ad?.isReady)
        AdLog.tag("WindMillRewardAd").info("ad is null = " + (ad == null))
        // Readiness is checked again at show time; a cached ad that is no longer ready is not
        // shown, and the flag is recorded instead.
        if (ad != null && ad.isReady) {
            showRewardAd(ad)
        } else {
            showWhenReady = showAdWhenReady
        }
    }

    // 要求使用Activity作为上下文
    private fun showRewardAd(ad: WMRewardAd?) {
        // Activity order: the container's context if it is an Activity, then initActivity, then
        // ActivityHolder; with none, nothing is shown and no error is reported.
        val activity = parentContainer?.context?.let { it as? Activity }
            ?: initActivity
            ?: ActivityHolder.currentActivity()
        AdLog.tag("WindMillRewardAd").info("activity = $activity")
        if (activity == null || ad == null) {
            return
        }
        ad.show(activity, null)
    }
}
