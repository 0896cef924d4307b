/*
 * Wraps a Baidu SplashAd as a splash adapter. create starts loading at once against
 * BaseActivity.getActivity(). When the SDK reports onADLoaded, the ad is shown in the container if
 * loadAD already asked for it; otherwise it is parked in preloadedAd until loadAD shows it. Later
 * SDK callbacks map to the base adapter's click, close, failure and render-success hooks, and
 * dismissal destroys the SDK ad.
 */
package ad.baidu

import ad.AdView
import ad.analytics.material.info.ADMA

import android.view.ViewGroup

import com.android.sdk.lib.common.BaseActivity
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

import selviria.ad.splash.BaseSplashAdapter
import selviria.ad.repository.AdConfigManager

import platform.ad.log.AdLog

class BaiduSplashAd : BaseSplashAdapter(), SplashInteractionListener {
    val tag: String = BaiduSplashAd::class.java.simpleName
    var splashAd: SplashAd? = null
    var preloadedAd: SplashAd? = null
    /**
     * Copied from loadAD's argument only when no parked ad exists; onADLoaded reads it to choose
     * between showing and parking.
     */
    var showWhenReady = false

    override fun create(posId: String, sspName: String, typeCode: Int): AdView {
        super.create(posId, sspName, typeCode)
        splashAd = SplashAd(BaseActivity.getActivity(), posId, this)
        splashAd?.load()
        return this
    }

    override fun destroy() {
        splashAd?.destroy()
    }

    override fun loadAD(container: ViewGroup, showWhenReady: Boolean) {
        super.loadAD(container, showWhenReady)
        // The let block yields Unit, which is non-null, so run executes only when nothing is
        // parked.
        preloadedAd?.let {
            it.show(container)
            preloadedAd = null
        } ?: run {
            this.showWhenReady = showWhenReady
        }
    }

    override fun onADLoaded() {
        AdLog.tag(tag).d("Baidu splash ad onADLoaded")
        if (showWhenReady) {
            getContainer()?.let { splashAd?.show(it) }
        } else {
            // Kept for a later loadAD; the load-success callback fires in both branches.
            preloadedAd = splashAd
        }
        getOnLoadSuccess().invoke()
    }

    override fun onAdCacheFailed() {
        // no-op
    }

    override fun onAdCacheSuccess() {
        // no-op
    }

    override fun onAdClick() {
        AdLog.tag(tag).d("Baidu splash ad onAdClick")
        getOnClick().invoke()
    }

    override fun onAdDismissed() {
        AdLog.tag(tag).d("Baidu splash ad onAdDismissed")
        getOnClose().invoke()
        destroy()
    }

    override fun onAdFailed(message: String?) {
        AdLog.tag(tag).d("Baidu splash ad onAdFailed $message")
        setErrorCode(-404)
        setErrorMsg(message)
        getOnLoadFail().invoke()
    }

    override fun onAdPresent() {
        AdLog.tag(tag).d("Baidu splash ad onAdPresent")
        // Prefers the parked ad if it is still set, otherwise the ad built in create.
        setMaterialInfo(ADMA.collectInfo(preloadedAd ?: splashAd, 600))
        AdConfigManager.reportRenderSuccess(
            getSspName(),
            getAdType(),
            getPosId(),
            getRequestId(),
            getScript()?.contentObj?.reportData
        )
        getOnRenderSuccess().invoke()
    }

    override fun onLpClosed() {
        // no-op
    }
}
