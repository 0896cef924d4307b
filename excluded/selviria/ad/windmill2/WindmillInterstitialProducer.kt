/*
 * Wraps a Windmill SDK interstitial as an AdView that can either reuse an ad the adapter already
 * holds ready or request a fresh one. create picks the path: a ready ad from a
 * WindmillInterstitial adapter goes into pendingAd, otherwise a new WMInterstitialAd is built and
 * loaded, and its ready copy lands in interstitialAd. loadAD shows whichever ad is ready, or sets
 * waitingToLoad so the load-success callback shows it as soon as it arrives. Click, close and play
 * callbacks from both paths end in the shared windmillListener, and onResume registers a proxy
 * through which a later call attaches and shows this view.
 */
package selviria.ad.windmill2

import ad.AdView
import ad.stats.mediation.report.ADMA
import android.app.Activity
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import app.ad.windmill.WindmillInterstitial
import app.adinfo.AdInfoAdapter
import com.android.sdk.loader.AdCaller
import com.android.sdk.loader.ProxyMethodCall
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.mediation.MediationExtra
import adsdk.core.view.AdViewHelper
import adsdk.core.util.ActivityHolder
import adsdk.core.util.AdLog

class WindmillInterstitialProducer : AdInfoAdapter() {
    /**
     * Set only when create reuses the adapter's ready ad; loadAD checks it before interstitialAd.
     */
    private var pendingAd: WMInterstitialAd? = null
    /**
     * Set only by the load-success callback, and only after requestedAd reports isReady.
     */
    private var interstitialAd: WMInterstitialAd? = null
    /**
     * Set by loadAD when no ready ad exists yet, so the load-success callback shows the ad as soon
     * as it loads.
     */
    private var waitingToLoad: Boolean = false
    /**
     * Assigned only on the create path that builds a new request, and read by its own load-success
     * callback; reading it before that assignment throws.
     */
    private lateinit var requestedAd: WMInterstitialAd

    /**
     * The reused ad gets this listener directly through setListener, while a newly requested ad
     * gets an inner listener that handles load results itself and forwards click, close and play
     * callbacks here.
     */
    private val windmillListener = object : WMInterstitialAdListener {
        override fun onInterstitialAdClicked(adInfo: AdInfo?) {
            reportCallback(MediationExtra.fromWindmillInfo(adInfo))
            // Click and close both end this view through dismiss.
            this@WindmillInterstitialProducer.dismiss()
        }

        override fun onInterstitialAdClosed(adInfo: AdInfo?) {
            onClosed()
            this@WindmillInterstitialProducer.dismiss()
        }

        override fun onInterstitialAdLoadError(error: WindMillError?, message: String?) {
        }

        override fun onInterstitialAdLoadSuccess(placementId: String?) {

        }

        override fun onInterstitialAdPlayEnd(info: AdInfo?) {
        }

        override fun onInterstitialAdPlayError(error: WindMillError?, message: String?) {
        }

        override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
            // Play start first reports through reportFailure with ADMA.describe(adInfo, 503), then
            // sends a price-level event, then calls reporter.
            reportFailure(ADMA.describe(adInfo, 503))
            // 根据价格等级上报事件
            when (getPriceLevel(adInfo)) {
                7 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        reportEvent(33)
                    }
                }
                3 -> {
                    reportEvent(32)
                }
                1 -> {
                    reportEvent(31)
                }
            }
            reporter(MediationExtra.fromWindmillInfo(adInfo))
        }

    }

    override fun create(posId: String, sspName: String, adType: Int): AdView {
        this.sspName= sspName
        this.adType = adType
        this.posid = posId
        (adapter as? WindmillInterstitial)?.run {
            // If the adapter is a WindmillInterstitial holding an ad that is already ready, the
            // view is marked ready and created and returned without calling super.create or
            // loading anything.
            val ready = readyAd
            if (ready != null && ready.isReady) {
                setListener(windmillListener)
                pendingAd = readyAd
                onReady()
                onCreated()
                return this@WindmillInterstitialProducer
            }
        }
        super.create(posId, sspName, adType)
        // The activity comes from hostActivity, then the current activity, then fallbackActivity.
        val ac = hostActivity ?: ActivityHolder.currentActivity()
        ?: fallbackActivity
        val map = hashMapOf<String, Any>()
        map["is_use_rewarded_video_as_interstitial"] = true
        requestedAd = WMInterstitialAd(ac, WMInterstitialAdRequest(posId, "", map)).apply {
            setInterstitialAdListener(object : WMInterstitialAdListener {
                override fun onInterstitialAdClicked(adInfo: AdInfo?) {
                    windmillListener.onInterstitialAdClicked(adInfo)
                }

                override fun onInterstitialAdClosed(adInfo: AdInfo?) {
                    windmillListener.onInterstitialAdClosed(adInfo)
                }

                override fun onInterstitialAdLoadError(error: WindMillError?, message: String?) {
                    // With no error object, the code falls back to -404 and a generic load-failure
                    // message.
                    errorCode = error?.errorCode ?: -404
                    errorMessage = error?.toString() ?: "广告加载失败"
                    AdLog.tag("WindMillInterAd")
                        .d("请求广告失败 showId：${posId} ${showId}")
                    onFail()
                }

                override fun onInterstitialAdLoadSuccess(placementId: String?) {
                    // Load success alone does not count as ready; if isReady is false, the
                    // callback fails with -404 instead.
                    if (requestedAd.isReady) {
                        interstitialAd = requestedAd
                        onReady()
                        // If loadAD already ran and found nothing to show, the ad is shown now.
                        if (waitingToLoad) {
                            showWindmillAd(interstitialAd)
                        }
                    } else {
                        errorCode = -404
                        errorMessage = "插屏广告加载失败 ad is not ready"
                        AdLog.tag("WindMillInterAd")
                            .d("请求广告失败 showId：${posId} ${showId}")
                        onFail()
                    }
                }

                override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
                    windmillListener.onInterstitialAdPlayEnd(adInfo)
                }

                override fun onInterstitialAdPlayError(error: WindMillError?, message: String?) {
                    windmillListener.onInterstitialAdPlayError(error, message)
                }

                override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
                    windmillListener.onInterstitialAdPlayStart(adInfo)
                }

            })
        }
        requestedAd.loadAd()
        return this
    }


    override fun onPause() {
        AdViewHelper.pause(adContext, viewKey)
    }

    override fun onResume() {
        // The proxy reads args[0] as the view and args[1] as a ViewGroup. It attaches and shows
        // only when args[0] is this same instance and the container is present.
        AdCaller.registerForVideo(this, object : ProxyMethodCall {
            //显示的时候需要ViewGroup
            override fun call(args: Array<out Any>?) {
                val adView = args?.get(0) ?: null
                val container = args?.get(1) as? ViewGroup

                //attachView  再 show 的时候，触发广告展示start
                if (adView === this@WindmillInterstitialProducer && container != null) {
                    this@WindmillInterstitialProducer.attachView(container)
                    this@WindmillInterstitialProducer.showView()
                }
            }
        })
    }

    override fun onDestroy() {
        AdViewHelper.destroy(viewKey)
    }

    override fun loadAD(container: ViewGroup, isPreload: Boolean) {
        super.loadAD(container, isPreload)
        prepareLoad()
        // The reused ad takes priority over the freshly loaded one.
        val readyToShow = pendingAd ?: interstitialAd
        if (readyToShow == null || !readyToShow.isReady) {
            waitingToLoad = true
            return
        }
        showWindmillAd(readyToShow)
    }

    override fun show(adType: Int) {
        Log.d("AdFrameLayoutProxy", "action = AdManager start")
        AdViewHelper.show(adContext, viewKey, adType)
    }

    private fun showWindmillAd(ad: WMInterstitialAd?) {
        // The activity is taken from the container's context, or from its ContextThemeWrapper
        // base, then hostActivity, then the current activity. Without an activity or an ad,
        // nothing is shown.
        var activity = (container?.context as? Activity)
            ?: (container?.context as? ContextThemeWrapper)?.baseContext as? Activity
        activity = activity ?: hostActivity
        activity = activity ?: ActivityHolder.currentActivity()
        if (activity == null || ad == null) return
        ad.show(activity, null)
    }
}
