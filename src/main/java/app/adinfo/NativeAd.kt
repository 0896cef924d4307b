/*
 * Wraps a WindMill native ad as an AdView. create either reuses a cached WMNativeAdData or starts
 * a fresh load, and loadAD later supplies the container. The two calls can finish in either order:
 * if loadAD finds data it renders at once, and otherwise showWhenReady lets onFeedAdLoad render
 * when loading succeeds. renderNativeAd wires click, exposure, render and dislike events to the
 * adapter callbacks. It then lets the SDK draw an express ad, or binds the data into a
 * WMNativeAdContainer sized from mWidth and mHeight; destroy releases both the loaded and the
 * cached data.
 */
package app.adinfo

import ad.AdView
import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import ad.mediation.MediationExtra
import app.helper.AdViewHelper
import app.nativead.NativeAdRender
import platform.ad.log.AdLog
import app.util.DimenUtil
import app.util.ViewUtil
import com.android.sdk.lib.common.BaseActivity
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdContainer
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import selviria.ad.AdViewFactory

class NativeAd : AdInfoAdapter() {
    /**
     * Set by loadAD only when no ad data exists yet; onFeedAdLoad reads it to decide whether to
     * render right after loading.
     */
    private var showWhenReady = false
    private var loadedAdData: WMNativeAdData? = null
    private var cachedAdData: WMNativeAdData? = null
    /**
     * Makes the exposure callback and price tracking run once per instance, even if the SDK
     * reports exposure more than once.
     */
    private var exposed = false

    override fun create(posId: String, sspName: String, adLoadTimeout: Int): AdView {
        this.sspName = sspName
        this.loadTimeout = adLoadTimeout
        this.posId = posId
        // A cached ad skips super.create and the network load entirely; it is stored apart so
        // loadAD can prefer it over loaded data.
        val cachedAd = cachedAd as WMNativeAdData?
        if (cachedAd != null) {
            cachedAdData = cachedAd
            onCacheHit()
            onRequestReady()
            return this
        }
        super.create(posId, sspName, adLoadTimeout)

        val adRequest =
            WMNativeAdRequest(posId, "", 1, hashMapOf<String, Any>("ad_key_width" to mWidth,
                "ad_key_height" to mHeight))
        val wm = WMNativeAd(initActivity ?: AdViewFactory.app, adRequest)
        wm.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(error: WindMillError?, placementId: String) {
                // A null error still fails the load, with -404 and a fallback message.
                errorCode = error?.errorCode ?: -404
                errorMsg = error?.toString() ?: "广告加载失败"
                AdLog.tag("adlog").debug("fail : $error")
                notifyLoadFailed()
            }

            override fun onFeedAdLoad(placementId: String) {
                val adDataList = wm.nativeADDataList
                if (!adDataList.isNullOrEmpty()) {
                    // Only the first ad of the returned list is used.
                    loadedAdData = adDataList[0]
                    notifyLoadSuccess()
                    // If nobody has asked to show yet, the ad waits for loadAD to render it.
                    if (showWhenReady) {
                        renderNativeAd(loadedAdData)
                    }
                } else {
                    // An empty or null list after a successful callback is treated as a load
                    // failure.
                    errorCode = -404
                    errorMsg = "ad is not ready"
                    notifyLoadFailed()
                }
            }
        })
        return this
    }

    override fun destroy() {
        super.destroy()
        loadedAdData?.destroy()
        cachedAdData?.destroy()
    }

    override fun loadAD(container: ViewGroup, showAdWhenReady: Boolean) {
        super.loadAD(container, showAdWhenReady)
        requestAdShow()
        // Cached data wins over freshly loaded data when both exist.
        val ad = cachedAdData ?: loadedAdData
        AdLog.tag("WindMillNativeAd").info("ad is null = " + (ad == null))
        if (ad != null) {
            renderNativeAd(ad)
        } else {
            // The caller's flag matters only when there is nothing to render yet; existing data is
            // rendered regardless of showAdWhenReady.
            showWhenReady = showAdWhenReady
        }
    }

    private fun renderNativeAd(ad: WMNativeAdData?) {
        val context = parentContainer?.context
        // Unwraps one ContextThemeWrapper level to reach an Activity, falling back to the
        // adapter's own activity property.
        val activity = when (context) {
            is Activity -> context
            is ContextThemeWrapper -> context.baseContext as? Activity
            else -> null
        } ?: activity

        if (ad == null) {
            return
        }

        ad.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
            override fun onADClicked(windMillAdInfo: AdInfo) {
                callbackClicked(MediationExtra.fromWindmillInfo(windMillAdInfo))
                onRequestFinish()
            }

            override fun onADError(windMillAdInfo: AdInfo, windMillError: WindMillError) {
            }

            override fun onADExposed(windMillAdInfo: AdInfo) {
                if (!exposed) {
                    exposed = true
                    callbackExposed(MediationExtra.fromWindmillInfo(windMillAdInfo))
                    // Price levels 1, 3 and 7 map to tracking codes 7, 6 and 12; any other level
                    // records nothing.
                    when (getPriceLevel(windMillAdInfo)) {
                        1 -> trackPrice(7)
                        3 -> trackPrice(6)
                        7 -> trackPrice(12)
                    }
                }
            }

            override fun onADRenderSuccess(windMillAdInfo: AdInfo?, view: View?, width: Float, height: Float) {
                // A View can have only one parent, so the rendered view is detached before the
                // container is cleared and refilled.
                ViewUtil.removeFromParent(view)
                parentContainer?.removeAllViews()
                parentContainer?.addView(view)
            }
        })
        // Checks the raw container context, not the unwrapped activity, so a themed wrapper falls
        // through to BaseActivity.context; with neither, no dislike callback is set.
        if (context is Activity) {
            ad.setDislikeInteractionCallback(context,
                DislikeCallback(
                    ad, { callbackClosed() }, activity
                )
            )
        } else if (null != BaseActivity.context) {
            ad.setDislikeInteractionCallback(BaseActivity.context,
                DislikeCallback(
                    ad, { callbackClosed() }, activity
                )
            )
        }

        if (ad.isExpressAd) {
            ad.render()
        } else {
            // Non-express ads are bound into a fresh container and added with mWidth by mHeight
            // converted from dp to pixels.
            val nativeAdContainer = WMNativeAdContainer(AdViewFactory.app)
            val renderer = NativeAdRender()
            ad.connectAdToView(activity, nativeAdContainer, renderer)
            parentContainer?.removeAllViews()
            val params = ViewGroup.LayoutParams(DimenUtil.dip2px(mWidth), DimenUtil.dip2px(mHeight))
            parentContainer?.addView(nativeAdContainer, params)
        }
    }

    /**
     * Only onSelected acts: it empties the container, runs the supplied callback (callbackClosed
     * here), then passes the container to AdViewHelper.clear.
     */
    internal inner class DislikeCallback(
        ad: WMNativeAdData, private val callback: () -> Unit, activity: Activity?
    ) :
        WMNativeAdData.DislikeInteractionCallback {

        override fun onShow() {
        }

        override fun onCancel() {
        }

        override fun onSelected(position: Int, option: String?, enforce: Boolean) {
            parentContainer?.removeAllViews()
            callback()
            AdViewHelper.clear(parentContainer)
        }
    }
}
