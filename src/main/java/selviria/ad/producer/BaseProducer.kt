package selviria.ad.producer

import android.app.Activity
import app.ad.util.ActivityHolder
import selviria.ad.data.AdConfig
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the ad producers: a producer loads one ad for an [AdConfig] ahead of showing it. It is
 * ready once a subclass sets [adReady] to itself; it fails through [notifyFailed], with [errorCode],
 * [subErrorCode] (the platform's own code) and [errorMessage] set first.
 */
open class BaseProducer {
    private var adConfig: AdConfig? = null

    /** The config given to [setConfig], or null before it. */
    val config: AdConfig?
        get() = adConfig

    /** Identifies this producer in reports. */
    val producerId: Int = nextId.incrementAndGet()

    /** The ad platform, named by the producer's package (selviria.ad.baidu gives "baidu"). */
    val platformName: String? = javaClass.name.substringBeforeLast('.').substringAfterLast('.')

    var errorCode: Int = 0
    var subErrorCode: Int = 0
    var errorMessage: String? = null

    /** True once the load failed. */
    var failed: Boolean = false
        /**
         * Only notifyFailed sets it, and load clears it.
         */
        private set

    /** Told when the ad is ready (set by whoever waits for this producer). */
    var onReady: ((BaseProducer) -> Unit)? = null

    /** Told when the load failed (set by whoever waits for this producer). */
    var onFailed: ((BaseProducer) -> Unit)? = null

    /** The producer whose ad is ready to show (a subclass sets itself), or null; tells [onReady]. */
    var adReady: BaseProducer? = null
        set(value) {
            // Stored before onReady runs, so the callback already sees adReady set.
            field = value
            // Setting null tells nobody. Any non-null value tells onReady again, even the same
            // value.
            if (value != null) onReady?.invoke(value)
        }

    /** Starts a load for [contentObj]; the outcome of an earlier load is cleared. */
    open fun load(contentObj: AdConfig) {
        // load does not store contentObj; setConfig must be called for config to be set.
        adReady = null
        failed = false
        errorCode = 0
        subErrorCode = 0
        errorMessage = null
    }

    fun setConfig(config: AdConfig) {
        adConfig = config
    }

    /** Marks the load failed and tells [onFailed]. */
    fun notifyFailed() {
        // Set before the callback, so onFailed already sees failed as true.
        failed = true
        onFailed?.invoke(this)
    }

    /** The activity in front, if any. */
    open fun currentActivity(): Activity? = ActivityHolder.currentActivity()

    private companion object {
        // Shared by all producers. Ids start at 1 and are unique within the process.
        val nextId = AtomicInteger()
    }
}
