/*
 * Loads a Windmill rewarded video for the configured position and forwards its playback events to
 * an optional RewardListener. load builds the ad with the first available activity, attaches an
 * SDK listener, then starts loading. A ready ad on success is stored in readyAd and announced
 * through onLoadSuccess, while load errors go to reportError.
 */
package app.ad.windmill

import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import selviria.ad.data.AdConfig
import selviria.ad.core.AdBase
import app.ad.util.ActivityHolder

class WindmillReward: AdBase() {
    /**
     * Caller-facing callbacks, each mapped one to one from an SDK playback event, including the
     * reward with its WMRewardInfo.
     */
    interface RewardListener{
        fun onPlayEnd(info: AdInfo?)
        fun onClicked(action: AdInfo?)
        fun onReward(info: AdInfo?, rewardInfo: WMRewardInfo?)
        fun onPlayError(error: WindMillError?, info: String?)
        fun onClosed(info: AdInfo?)
        fun onPlayStart(info: AdInfo?)
    }
    /**
     * Assigned before loadAd, because the success callback reads it to check isReady.
     */
    private lateinit var rewardVideoAd: WMRewardAd

    /**
     * Optional; events that arrive while it is null are dropped.
     */
    private var listener: RewardListener? = null
    fun setListener(listener: RewardListener) {
        this.listener = listener
    }

    /**
     * Each call replaces rewardVideoAd, so the ready check in the success callback reads the
     * latest instance.
     */
    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        // The context falls back from activity() to ActivityHolder's current activity and then to
        // defaultActivity(), and the request passes null for its options.
        this.rewardVideoAd = WMRewardAd(activity() ?: ActivityHolder.currentActivity() ?: defaultActivity(), WMRewardAdRequest(posid(), "", null)).also {
                    it.setRewardedAdListener(object : WMRewardAdListener {
                        override fun onVideoAdPlayStart(action: AdInfo?) {
                            listener?.onPlayStart(action)
                        }

                        override fun onVideoAdPlayError(error: WindMillError?, info: String?) {
                            listener?.onPlayError(error,info)
                        }

                        override fun onVideoAdPlayEnd(action: AdInfo?) {
                            listener?.onPlayEnd(action)
                        }

                        override fun onVideoAdLoadSuccess(action: String?) {
                            if (rewardVideoAd.isReady){
                                this@WindmillReward.readyAd = rewardVideoAd
                                onLoadSuccess(this@WindmillReward)
                            }else{
                                reportError(-404, "激励视频加载失败 , ad is not ready")
                            }
                        }

                        override fun onVideoAdLoadError(error: WindMillError?, info: String?) {
                            // Unlike the interstitial, the message comes from error.message, with
                            // a default text when the error or its message is null.
                            reportError(error?.errorCode ?: -404, error?.message ?: "激励视频加载失败")
                        }

                        override fun onVideoAdClosed(action: AdInfo?) {
                            listener?.onClosed(action)
                        }

                        override fun onVideoAdClicked(action: AdInfo?) {
                            listener?.onClicked(action)
                        }

                        override fun onVideoRewarded(action: AdInfo?, rewardInfo: WMRewardInfo?) {
                            listener?.onReward(action, rewardInfo)
                        }
                    })
                }

        rewardVideoAd.loadAd()
    }

    /**
     * Set only in the ready branch of the success callback; this class never clears it.
     */
    var readyAd:WMRewardAd? = null
}
