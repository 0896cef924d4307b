package selviria.ad.core

import android.app.Activity
import app.ad.util.ActivityHolder
import selviria.ad.core.cache.AdCacheHelper
import selviria.ad.data.AdConfig
import selviria.ad.repository.AdConfigManager

/**
 * Base of the ads the ad loader preloads from an [AdConfig] (Kuaishou, Windmill...). The loader
 * sets [onSuccess] / [onFailure] (and, if it has them, the activity and ad size), then calls
 * [load]. A success puts what was loaded into [AdCacheHelper] under the config's posid: the
 * SDK ads collected with [addAd] when [loadComplete] is called, or the AdBase itself when
 * [onLoadSuccess] is called. Failures are reported with [AdConfigManager.reportPreFail] by
 * [reportError].
 */
open class AdBase {
    /** Called once the load succeeded, with this ad. */
    var onSuccess: (AdBase) -> Unit = {}

    /** Called once the load failed, with this ad (see [errorCode] and [errorMessage]). */
    var onFailure: (AdBase) -> Unit = {}

    /**
     * Null until load or saveConfig is called. Before then, adConfig() and every report path
     * throw.
     */
    private var config: AdConfig? = null
    private var hostActivity: Activity? = null
    private var width = 0
    private var height = 0
    private var preapplyCount = 0
    private var requestState = 0
    private var preloadState = 0
    private var loadingNow = false
    private var errCode = 0
    private var errMessage: String? = null
    private val ads = mutableListOf<Any>()

    /** Starts a load for [contentObj]: keeps the config and clears the previous outcome. */
    open fun load(contentObj: AdConfig) {
        config = contentObj
        // A new load drops ads collected by an earlier load that were never cached.
        ads.clear()
        errCode = 0
        errMessage = null
        // Both states restart at 1, meaning requesting and loading.
        requestState = 1
        preloadState = 1
        loadingNow = true
    }

    fun saveConfig(contentObj: AdConfig) {
        config = contentObj
    }

    /**
     * Throws IllegalStateException when neither load nor saveConfig has set a config.
     */
    fun adConfig(): AdConfig = checkNotNull(config) { "load() was not called" }

    fun posid(): String = adConfig().posid

    fun setPreapply(count: Int) {
        preapplyCount = count
    }

    fun preapply(): Int = preapplyCount

    /** The ad size the loader wants, in pixels. */
    fun setAdSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun adWidth(): Int = width

    fun adHeight(): Int = height

    /** The activity the loader gives for this ad. */
    fun setActivity(activity: Activity?) {
        hostActivity = activity
    }

    fun activity(): Activity? = hostActivity

    /** The current activity; an ad that needs one cannot be made without it. */
    fun defaultActivity(): Activity =
        checkNotNull(ActivityHolder.currentActivity()) { "no Activity to load the ad in" }

    /** 1 requesting; the adapters set 7 (SDK error) and 9 (no ads). */
    fun setRequestStatus(status: Int) {
        requestState = status
    }

    fun requestStatus(): Int = requestState

    /** 1 loading, 2 loaded. */
    fun setPreloadStatus(status: Int) {
        preloadState = status
    }

    fun preloadStatus(): Int = preloadState

    fun setLoading(loading: Boolean) {
        loadingNow = loading
    }

    fun isLoading(): Boolean = loadingNow

    fun setErrorCode(code: Int) {
        errCode = code
    }

    fun errorCode(): Int = errCode

    fun setErrorMessage(message: String?) {
        errMessage = message
    }

    fun errorMessage(): String? = errMessage

    /** Collects one loaded SDK ad; [loadComplete] caches them. */
    fun addAd(ad: Any) {
        ads.add(ad)
    }

    /** The SDK ads collected by this load. */
    fun loadedAds(): List<Any> = ads.toList()

    /** The collected ads are all in: caches them, reports the preload and signals success. */
    fun loadComplete() {
        val config = adConfig()
        // All collected ads go in under the same posid, in order, so later requests take them in
        // load order.
        ads.forEach { AdCacheHelper.cacheAd(config, it) }
        // Reports the count even when no ads were collected, and success is still signalled.
        AdConfigManager.reportPreApplySuccess(ads.size, config.posid, config.adtype, config.reportData)
        succeeded()
    }

    /** [ad] (this ad) is loaded and ready: caches it and signals success. */
    fun onLoadSuccess(ad: AdBase) {
        // Caches the ad passed in, which need not be this; successCallback always passes this.
        AdCacheHelper.cacheAd(adConfig(), ad)
        succeeded()
    }

    /** The function that signals this ad's load success, as [onLoadSuccess] does. */
    fun successCallback(): () -> Unit = { onLoadSuccess(this) }

    /** Records the error, reports the failed preload and signals failure. */
    fun reportError(code: Int, message: String) {
        // 7 marks an SDK error (see setRequestStatus).
        setRequestStatus(7)
        setErrorCode(code)
        setErrorMessage(message)
        val config = adConfig()
        // The report is sent before onFailure runs, so it goes out even if the callback throws.
        AdConfigManager.reportPreFail(code, message, config.posid, config.adtype, config.reportData)
        onLoadFailed()
    }

    /** Signals failure to the loader. */
    fun onLoadFailed() {
        // On its own this records no error and sends no report; reportError does both.
        loadingNow = false
        onFailure(this)
    }

    private fun succeeded() {
        // 2 means loaded; requestState is left unchanged.
        preloadState = 2
        loadingNow = false
        // The callback runs last, so it sees the ad already cached and isLoading() false.
        onSuccess(this)
    }

    companion object {
        fun tag(): String = "AdBase"
    }
}
