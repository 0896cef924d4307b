/*
 * Loads a Windmill interstitial for the configured position and passes its playback events to an
 * optional caller listener. load builds the ad with the first available activity, attaches a
 * listener, then starts loading. A successful load that is ready is exposed through readyAd and
 * onLoadSuccess, and any load failure goes to reportError.
 */
package app.ad.windmill

import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import selviria.ad.data.AdConfig
import selviria.ad.core.AdBase
import app.ad.util.ActivityHolder

class WindmillInterstitial: AdBase() {
    /**
     * Assigned before loadAd is called, since the load callbacks read it to check readiness.
     */
    private lateinit var interstitialAd: WMInterstitialAd

    /**
     * Optional; playback, close and click events are dropped while it is null.
     */
    private var listener: WMInterstitialAdListener? = null
    fun setListener(listener: WMInterstitialAdListener) {
        this.listener = listener
    }

    /**
     * Each call builds a new ad object and overwrites interstitialAd, so callbacks from an
     * earlier load read the newest instance.
     */
    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        // The context falls back from activity() to ActivityHolder's current activity and then to
        // defaultActivity().
        this.interstitialAd = WMInterstitialAd(activity() ?: ActivityHolder.currentActivity() ?: defaultActivity(), WMInterstitialAdRequest(posid(), "", hashMapOf<String, Any>(
            "is_use_rewarded_video_as_interstitial" to true)))
                .also {
                    it.setInterstitialAdListener(object : WMInterstitialAdListener {
                        override fun onInterstitialAdPlayStart(info: AdInfo?) {
                            listener?.onInterstitialAdPlayStart(info)
                        }

                        override fun onInterstitialAdPlayError(error: WindMillError?, info: String?) {
                            listener?.onInterstitialAdPlayError(error,info)
                        }

                        override fun onInterstitialAdPlayEnd(action: AdInfo?) {
                            listener?.onInterstitialAdPlayEnd(action)
                        }

                        override fun onInterstitialAdLoadSuccess(action: String?) {
                            // The success callback still checks isReady, and an ad that is not
                            // ready is turned into error -404.
                            if (interstitialAd.isReady){
                                this@WindmillInterstitial.readyAd = interstitialAd
                                onLoadSuccess(this@WindmillInterstitial)
                            }else{
                                reportError(-404, "插屏广告加载失败 , ad is not ready")
                            }
                        }

                        override fun onInterstitialAdLoadError(error: WindMillError?, info: String?) {
                            // A missing error falls back to code -404 and a default message built
                            // from no error text.
                            reportError(error?.errorCode ?: -404, error?.toString() ?: "广告加载失败")
                        }

                        override fun onInterstitialAdClosed(action: AdInfo?) {
                            listener?.onInterstitialAdClosed(action)
                        }

                        override fun onInterstitialAdClicked(action: AdInfo?) {
                            listener?.onInterstitialAdClicked(action)
                        }
                    })
                }

        interstitialAd.loadAd()
    }

    /**
     * Set only in the ready branch of the success callback; nothing in this class clears it.
     */
    var readyAd:WMInterstitialAd? = null
}
