/*
 * Wraps a WindMill splash ad as an AdView. create always runs super.create and only fetches the
 * ad, asking for the full screen width and the screen height minus 39dp. loadAD shows the ad
 * straight into the container when materialType is 2 and the ad is ready; otherwise it sets
 * showWhenReady so the load-success callback shows it in parentContainer. Exposure, click and
 * close events go to the adapter callbacks, and a click or close also ends the request.
 */
package app.adinfo

import ad.AdView
import android.view.ViewGroup
import ad.mediation.MediationExtra
import com.android.sdk.lib.common.util.ScreenUtils
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest

class SplashAd2 : AdInfoAdapter() {
    private var showWhenReady = false
    /**
     * Assigned only after loadAdOnly returns; the load listener and loadAD both read it.
     */
    lateinit var splashAd: WMSplashAd

    override fun create(posId: String, sspName: String, timeout: Int): AdView {
        super.create(posId, sspName, timeout)
        // For example, a 1080×2340 screen at density 3 gives a requested height of 2340 − 117 =
        // 2223 pixels.
        val map = hashMapOf<String, Any>(
            "ad_key_width" to ScreenUtils.getScreenWidth(),
            "ad_key_height" to (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(39F)).toInt()
        )
        val adRequest = WMSplashAdRequest(posId, "", map)

        // 初始化开屏广告
        val wm = WMSplashAd(initActivity, adRequest, object : WMSplashAdListener {

            override fun onSplashAdClicked(windMillAdInfo: AdInfo?) {
                callbackClicked(MediationExtra.fromWindmillInfo(windMillAdInfo))
                onRequestFinish()
            }

            override fun onSplashAdFailToLoad(windMillError: WindMillError?, placementId: String) {
                errorCode = windMillError?.errorCode ?: -404
                errorMsg = windMillError?.toString() ?: "开屏广告加载失败"
                notifyLoadFailed()
            }

            override fun onSplashAdSuccessLoad(placementId: String?) {
                // A load that completes without a ready ad is reported as failed.
                if (splashAd.isReady) {
                    notifyLoadSuccess()
                    if (showWhenReady) {
                        // Shows into parentContainer, which loadAD must have set before the load
                        // completes.
                        splashAd.showAd(parentContainer)
                    }
                } else {
                    errorCode = -404
                    errorMsg = "开屏广告加载失败 , ad is not ready"
                    notifyLoadFailed()
                }
            }

            override fun onSplashAdSuccessPresent(windMillAdInfo: AdInfo?) {
                callbackExposed(MediationExtra.fromWindmillInfo(windMillAdInfo))
                when (getPriceLevel(windMillAdInfo)) {
                    // Price levels 1, 3 and 7 map to tracking codes 16, 17 and 18; other levels
                    // record nothing.
                    1 -> trackPrice(16)
                    3 -> trackPrice(17)
                    7 -> trackPrice(18)
                }
            }

            override fun onSplashClosed(windMillAdInfo: AdInfo?, splashEyeAd: IWMSplashEyeAd?) {
                callbackClosed()
                onRequestFinish()
            }
        })
        // 开始拉取广告
        wm.loadAdOnly()
        splashAd = wm
        return this
    }

    override fun loadAD(container: ViewGroup, showAdWhenReady: Boolean) {
        super.loadAD(container, showAdWhenReady)
        requestAdShow()

        // 判断广告状态
        if (materialType == 2) {
            // When materialType is 2 but the ad is not ready yet, nothing is shown and
            // showWhenReady stays false.
            if (splashAd.isReady) {
                splashAd.showAd(container)
            }
        } else {
            // Set to true whatever showAdWhenReady says, so the load callback will always show the
            // ad.
            showWhenReady = true
        }
    }
}
