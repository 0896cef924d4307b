/*
 * Loads a Baidu express interstitial for an AdConfig using the application context, so it needs no
 * Activity. load stores the config, then on the main thread builds ExpressInterstitialAd with the
 * position id, installs a listener, starts loading and keeps the instance in ad. Display callbacks
 * are forwarded to the optional listener set through setListener. Load failure and no-fill set
 * error fields, report a pre-fail and call notifyFailed, while cache success marks the producer
 * ready.
 */
package selviria.ad.baidu

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.producer.BaseProducer
import selviria.ad.repository.AdConfigManager
import platform.ad.log.AdLog

class BaiduExpressInterstitialProducer : BaseProducer() {
    // 全屏插屏广告
    var ad: ExpressInterstitialAd? = null
    /**
     * Optional; callbacks arriving while it is null are dropped.
     */
    private var listener: ExpressInterstitialListener? = null

    fun setListener(listener: ExpressInterstitialListener) {
        this.listener = listener
    }

    override fun load(contentObj: AdConfig) {
        super.load(contentObj)
        setConfig(contentObj)
        contentObj.run {
            // The ad is built inside a main-thread coroutine, so ad stays null until the coroutine
            // runs, even though load has already returned.
            GlobalScope.launch(Dispatchers.Main) {
                val ac = AdViewFactory.getApp()
                // run returns the builder, so ad holds the same object that load was called on.
                ad = run {
                    val builder = ExpressInterstitialAd(
                        ac, getPosid()
                    )
                    builder.setLoadListener(object : ExpressInterstitialListener {
                        override fun onADLoaded() {
                            // Loading alone only logs; readiness is signalled later by
                            // onAdCacheSuccess.
                            AdLog.tag("BaiduExpressInterstitialAd").d("BaiduExpressInterAdProducer onADLoaded")
                        }

                        override fun onAdClick() {
                            this@BaiduExpressInterstitialProducer.listener?.onAdClick()
                        }

                        /**
                         * 插屏广告展示成功回调
                         */
                        override fun onADExposed() {
                            this@BaiduExpressInterstitialProducer.listener?.onADExposed()
                        }

                        /**
                         * 插屏广告展示失败回调
                         */
                        override fun onADExposureFailed() {
                            this@BaiduExpressInterstitialProducer.listener?.onADExposureFailed()
                        }

                        /**
                         * 插屏广告关闭
                         */
                        override fun onAdClose() {
                            this@BaiduExpressInterstitialProducer.listener?.onAdClose()
                        }

                        override fun onLpClosed() {
                            this@BaiduExpressInterstitialProducer.listener?.onLpClosed()
                        }

                        override fun onVideoDownloadSuccess() {

                        }

                        /**
                         * 插屏广告加载失败回调
                         * @param code 错误码
                         * @param message 失败原因
                         */
                        override fun onAdFailed(code: Int, message: String?) {
                            // A load failure uses errorCode 7 with the SDK code as subErrorCode;
                            // no-fill below uses 9 instead.
                            errorCode = 7
                            subErrorCode = code
                            errorMessage = message
                            AdConfigManager.reportPreFail(
                                producerId,
                                platformName,
                                getPosid(), getAdtype(), reportData
                            )
                            notifyFailed()
                        }

                        /**
                         * 插屏广告无填充
                         * @param code 错误码
                         * @param message 失败原因
                         */
                        override fun onNoAd(code: Int, message: String?) {
                            errorCode = 9
                            subErrorCode = code
                            errorMessage = message
                            AdConfigManager.reportPreFail(
                                producerId,
                                platformName,
                                getPosid(), getAdtype(), reportData
                            )
                            notifyFailed()
                        }

                        override fun onVideoDownloadFailed() {
                        }

                        /**
                         * 广告物料缓存成功，随时可以拉起视频播放
                         */
                        override fun onAdCacheSuccess() {
                            AdLog.tag("BaiduExpressInterstitialAd").d("BaiduExpressInterAdProducer onVideoDownloadSuccess")
                            // The producer becomes adReady only once the material is cached.
                            this@BaiduExpressInterstitialProducer.adReady = this@BaiduExpressInterstitialProducer
                        }

                        /**
                         * 广告物料缓存失败
                         */
                        override fun onAdCacheFailed() {
                            // A cache failure goes through onAdFailed with -404, so it is reported
                            // as errorCode 7 with subErrorCode -404.
                            onAdFailed(-404, "广告物料缓存失败")
                        }
                    })
                    builder.load()
                    builder
                }
            }

        }
    }
}
