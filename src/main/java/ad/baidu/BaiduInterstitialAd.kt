/*
 * Adapts a Baidu feed (native) ad into an interstitial that is displayed in a
 * BaiduInterstitialDialog. create first tries a preloaded NativeResponse from AdCacheHelper, and
 * otherwise starts a feed request with this object as the listener. loadAD later resolves an
 * Activity and either shows a ready response at once or sets showWhenReady so that onNativeLoad
 * shows the ad when it arrives. showAd builds the dialog and forwards its view and click events to
 * the base adapter's callbacks. The cached response, the loaded response, the activity and the
 * flag are shared between these paths, and showAd does nothing until loadAD has stored an
 * activity.
 */
package ad.baidu

import ad.AdView

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse

import selviria.ad.AdViewFactory
import selviria.ad.dialog.BaiduInterstitialDialog
import selviria.ad.core.cache.AdCacheHelper
import selviria.ad.repository.AdConfigManager

import app.ad.core.AdAdapterBase
import platform.ad.log.AdLog

class BaiduInterstitialAd : AdAdapterBase(), BaiduNativeManager.FeedAdListener {
    val tag = BaiduInterstitialAd::class.java.simpleName
    /**
     * Set only by tryShowPreloaded on a cache hit; loadAD prefers it over loadedResponse.
     */
    var cachedResponse: NativeResponse? = null
    var dialog: BaiduInterstitialDialog? = null
    var loadedResponse: NativeResponse? = null
    var activity: Activity? = null
    /**
     * Set to true by loadAD when no usable response exists yet; onNativeLoad reads it to show the
     * ad as soon as one arrives.
     */
    var showWhenReady = false

    override fun create(posId: String, sspName: String, typeCode: Int): AdView {
        setSspName(sspName)
        setAdType(typeCode)
        setPosId(posId)

        // On a cache hit, super.create and the network request are both skipped; the cached
        // response waits for loadAD.
        if (tryShowPreloaded()) {
            onCacheHit()
            AdConfigManager.reportApplyCache(sspName, typeCode, getRequestId(), posId)
        } else {
            super.create(posId, sspName, typeCode)
            BaiduNativeManager(AdViewFactory.getApp(), posId).loadFeedAd(null, this)
        }
        return this
    }

    override fun destroy() {
        super.destroy()
        dialog?.cancel()
        dialog = null
    }

    override fun loadAD(parent: ViewGroup, showWhenReady: Boolean) {
        super.loadAD(parent, showWhenReady)
        // Falls back to getHostActivity when the parent's context is not itself an Activity;
        // without either, nothing is shown and showWhenReady is left unchanged.
        val hostActivity = parent.context as? Activity ?: getHostActivity()
        if (hostActivity == null) {
            AdLog.tag("BaiduIntersitialAd").d("no Activity attach")
            return
        }
        activity = hostActivity
        val response = cachedResponse ?: loadedResponse
        if (response != null && response.isAdAvailable(AdViewFactory.getApp())) {
            showAd(response)
        } else {
            // The showWhenReady argument is not read here; the flag is always set to true, so a
            // later onNativeLoad shows the ad.
            this.showWhenReady = true
        }
    }

    override fun onLpClosed() {
        AdLog.tag(tag).d("onLpClosed")
    }

    override fun onNativeFail(errCode: Int, errMessage: String?) {
        AdLog.tag(tag).d("onNativeFail")
        onNoAd(errCode, errMessage)
    }

    override fun onNativeLoad(list: MutableList<NativeResponse>?) {
        AdLog.tag(tag).d("onNativeLoad")
        // A null or empty list returns without clearing the loading state or invoking any
        // callback.
        if (list.isNullOrEmpty()) return
        setLoading(false)

        // Only the first response is used; any further entries are ignored.
        val response = list[0]
        loadedResponse = response
        getOnLoadSuccess().invoke()

        // A response with no imageUrl is reported through the fail callback with error code -404
        // and is never shown.
        if (response.imageUrl.isNullOrEmpty()) {
            setErrorCode(-404)
            setErrorMsg("广告格式不正确 , 请勿申请无图或者多图的样式")
            getOnLoadFail().invoke()
        } else {
            if (showWhenReady) {
                showAd(response)
            }
        }
    }

    override fun onNoAd(errCode: Int, errMessage: String?) {
        AdLog.tag(tag).d("onLoadFail")
        setErrorCode(errCode)
        setErrorMsg(errMessage)
        getOnLoadFail().invoke()
    }

    override fun onVideoDownloadFailed() {
        AdLog.tag(tag).d("onVideoDownloadFailed")
    }

    override fun onVideoDownloadSuccess() {
        AdLog.tag(tag).d("onVideoDownloadSuccess")
    }

    /**
     * Returns true only when preloading is enabled for this SSP and ad type and the cache holds a
     * NativeResponse that is still available; the adapter is then marked as served from cache. If
     * preloading is disabled, it returns false without reporting; if the cache entry is missing or
     * expired, it reports and calls onCacheMiss.
     */
    fun tryShowPreloaded(): Boolean {
        if (!AdConfigManager.checkIsPreload(getSspName(), getAdType())) return false

        val preloaded = AdCacheHelper.getCachedAd(getPosId())
        if (preloaded is NativeResponse && preloaded.isAdAvailable(AdViewFactory.getApp())) {
            cachedResponse = preloaded
            setLoadType(2)
            setFromCache(true)
            setLoading(false)
            return true
        }

        AdConfigManager.reportNoS(getSspName(), getAdType(), getRequestId(), getScript()?.contentObj?.reportData)
        onCacheMiss()
        return false
    }

    fun showAd(response: NativeResponse) {
        // Cancels any dialog left from an earlier show, so only one dialog is open at a time.
        dialog?.cancel()
        dialog = null

        val act = activity ?: return
        // A finishing Activity cannot host a new dialog, so the call is dropped and dialog stays
        // null.
        if (act.isFinishing) return

        dialog = BaiduInterstitialDialog(
            act, response,
            object : BaiduInterstitialDialog.BaiduInterstitialDialogListener {
                override fun onViewReady(view: ViewGroup) {
                    // The dialog's rendered view becomes the adapter's rendered view before the
                    // show callback fires.
                    this@BaiduInterstitialAd.setRenderedView(view)
                    AdLog.tag("BaiduInterstitialDialog").d("main = ${Looper.getMainLooper() == Looper.myLooper()}")
                    getOnShow().invoke()
                }

                override fun onClick(view: View) {
                    getOnClick().invoke()
                }

                override fun onShow() {
                    getOnClose().invoke()
                }
            }
        ).also {
            it.show()
        }
    }
}
