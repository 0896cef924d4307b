package app.ad.sdk.kuaishou

import com.kwad.sdk.api.KsLoadManager

/** Hands out the one Kuaishou ad loader the app's Kuaishou adapters load through. */
object KsLoadManagerProvider {
    /**
     * Made once, on first use of this object. loadManager() never returns null despite its
     * nullable type.
     */
    private val manager = KsLoadManager()

    /** The Kuaishou ad loader. */
    @JvmStatic
    fun loadManager(): KsLoadManager? = manager
}
