package ad.analytics.material.info

/**
 * Material (creative) info of a shown ad, for analytics.
 *
 * @property code the platform code the adapter passes (BaiduSplashAd passes 600)
 * @property source the type of the SDK ad object that was shown, or null when there was none
 */
data class MaterialInfo(val code: Int, val source: String?)

/** Collects the material info of shown ads. */
object ADMA {
    /** The material info of [ad], an SDK ad object (or null), under the platform [code]. */
    @JvmStatic
    fun collectInfo(ad: Any?, code: Int): MaterialInfo = MaterialInfo(code, ad?.javaClass?.simpleName)
}
