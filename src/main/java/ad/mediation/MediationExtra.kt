/*
 * Builds the extra reporting map for ads served through the mediation SDKs, with the same three
 * keys each time: pr for price, m_ptfm for a shared platform code and m_adid for the network
 * placement or slot id. Each from* method reads its SDK's info object and delegates the platform
 * code to a matching PlatformCode helper. Every helper returns -1 for null input or for any
 * network it does not recognise.
 */
package ad.mediation

import com.anythink.core.api.ATAdInfo
import com.bytedance.msdk.api.base.TTLoadBase
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.windmill.sdk.models.AdInfo

import platform.ad.log.AdLog

object MediationExtra {

    fun fromAtInfo(info: ATAdInfo?): Map<String, String> {
        AdLog.tag("MediationExtra").d("ecpm = ${info?.ecpm ?: 0.0}")
        // pr is ecpm times 100 as a Double string: an ecpm of 1.5 gives "150.0", and a null info
        // gives "0.0".
        return mapOf(
            "pr" to ((info?.ecpm ?: 0.0) * 100).toString(),
            "m_ptfm" to atPlatformCode(info).toString(),
            "m_adid" to (info?.networkPlacementId ?: "")
        )
    }

    fun fromWindmillInfo(info: AdInfo?): Map<String, String> {
        AdLog.tag("MediationExtra").d("ecpm = ${info?.geteCPM()}")
        return mapOf(
            "pr" to (info?.geteCPM() ?: "0.00"),
            "m_ptfm" to windmillPlatformCode(info).toString(),
            "m_adid" to (info?.networkPlacementId ?: "")
        )
    }

    fun fromGmBase(ad: TTLoadBase): Map<String, String> {
        // A missing showEcpm yields empty strings for pr and m_adid rather than a zero price.
        return mapOf(
            "pr" to (ad.showEcpm?.preEcpm ?: ""),
            "m_ptfm" to gmPlatformCode(ad).toString(),
            "m_adid" to (ad.showEcpm?.adNetworkRitId ?: "")
        )
    }

    fun fromGmNative(ad: GMNativeAd): Map<String, String> {
        return mapOf(
            "pr" to (ad.showEcpm?.preEcpm ?: ""),
            "m_ptfm" to gmNativePlatformCode(ad).toString(),
            "m_adid" to (ad.showEcpm?.adNetworkRitId ?: "")
        )
    }

    fun atPlatformCode(info: ATAdInfo?): Int {
        // Only four firm ids map to codes; a null info or firm id falls through to -1.
        info?.networkFirmId?.let {
            return when (it) {
                15 -> 1
                8 -> 3
                22 -> 6
                28 -> 7
                else -> -1
            }
        }
        return -1
    }

    fun windmillPlatformCode(info: AdInfo?): Int {
        info?.networkName?.let {
            // Names are matched case-sensitively, so "baidu" in lower case gives -1.
            return when (it) {
                "Toutiao" -> 1
                "gdt" -> 3
                "Baidu" -> 6
                "Kuaishou" -> 7
                else -> -1
            }
        }
        return -1
    }

    fun gmPlatformCode(ad: TTLoadBase?): Int {
        ad ?: return -1
        val showEcpm = ad.showEcpm
        val name = showEcpm?.adNetworkPlatformName
        val customName = showEcpm?.customAdNetworkPlatformName
        // A custom platform name of gdt_bidding or ks_bidding maps like its plain counterpart. No
        // branch yields 6, and a null showEcpm leaves both names null, so the result is -1.
        return when {
            name == "pangle" -> 1
            name == "gdt" || customName == "gdt_bidding" -> 3
            name == "ks" || customName == "ks_bidding" -> 7
            else -> -1
        }
    }

    /**
     * Applies the same name rules as gmPlatformCode to a native ad's showEcpm.
     */
    fun gmNativePlatformCode(ad: GMNativeAd?): Int {
        ad ?: return -1
        val showEcpm = ad.showEcpm
        val name = showEcpm?.adNetworkPlatformName
        val customName = showEcpm?.customAdNetworkPlatformName
        return when {
            name == "pangle" -> 1
            name == "gdt" || customName == "gdt_bidding" -> 3
            name == "ks" || customName == "ks_bidding" -> 7
            else -> -1
        }
    }
}
