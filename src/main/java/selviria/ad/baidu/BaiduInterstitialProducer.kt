/*
 * Loads a classic Baidu interstitial, which is built on an Activity found through currentActivity
 * or ActivityHolder. With an activity, it stores the config, then on the main thread builds
 * InterstitialAd, installs a listener, calls loadAd and keeps the instance in ad. onAdReady marks
 * the producer ready, display callbacks go to the optional listener, and failures report a
 * pre-fail and call notifyFailed. Without an activity, it fails at once.
 */
package selviria.ad.baidu

import android.app.Activity
import com.baidu.mobads.sdk.api.InterstitialAd
import com.baidu.mobads.sdk.api.InterstitialAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import selviria.ad.data.AdConfig
import selviria.ad.producer.BaseProducer
import selviria.ad.repository.AdConfigManager
import app.ad.util.ActivityHolder

/**
 * Classic interstitial that needs an Activity. Without one it reports a pre-fail and fails.
 */
class BaiduInterstitialProducer : BaseProducer() {
    var ad: InterstitialAd? = null
    /**
     * Optional; callbacks arriving while it is null are dropped.
     */
    private var listener: InterstitialAdListener? = null

    fun setListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    override fun load(contentObj: AdConfig) {
        super.load(contentObj)

        // The producer's own activity is preferred, and ActivityHolder is the fallback.
        val activity: Activity? = currentActivity() ?: ActivityHolder.currentActivity()
        if (activity != null) {
            // setConfig runs only when an activity exists, which is why the failure branch reads
            // posid and adtype straight from contentObj.
            setConfig(contentObj)
            contentObj.run {
                GlobalScope.launch(Dispatchers.Main) {
                    // ad is assigned only when this coroutine runs, after loadAd has been called
                    // on the builder.
                    ad = run {
                        val builder = InterstitialAd(
                            activity, getPosid()
                        )
                        builder.setListener(object : InterstitialAdListener {
                            override fun onAdReady() {
                                this@BaiduInterstitialProducer.adReady = this@BaiduInterstitialProducer
                            }

                            override fun onAdPresent() {
                                this@BaiduInterstitialProducer.listener?.onAdPresent()
                            }

                            override fun onAdClick(interstitialAd: InterstitialAd?) {
                                this@BaiduInterstitialProducer.listener?.onAdClick(interstitialAd)
                            }

                            override fun onAdDismissed() {
                                this@BaiduInterstitialProducer.listener?.onAdDismissed()
                            }

                            override fun onAdFailed(message: String?) {
                                errorCode = 7
                                // The SDK gives only a message here, so the sub-code is fixed at
                                // -2, unlike -1 for a missing activity.
                                subErrorCode = -2
                                errorMessage = message
                                AdConfigManager.reportPreFail(
                                    producerId,
                                    platformName,
                                    getPosid(), getAdtype(), reportData
                                )
                                notifyFailed()
                            }
                        })
                        builder.loadAd()
                        builder
                    }
                }
            }
        } else {
            // Error code 7 marks the load failure and sub-code -1 the missing activity.
            errorCode = 7
            subErrorCode = -1
            errorMessage = "当前没有可用的activity"
            AdConfigManager.reportPreFail(
                producerId,
                platformName,
                contentObj.getPosid(), contentObj.getAdtype(), contentObj.reportData
            )
            notifyFailed()
        }
    }
}
