/*
 * Checks how MediationExtra turns AnyThink, Windmill and GroMore ad info into a numeric platform
 * code and into the pr, m_ptfm and m_adid report extras, including null info.
 */
package ad.mediation

import com.anythink.core.api.ATAdInfo
import com.bytedance.msdk.api.base.ShowEcpm
import com.bytedance.msdk.api.base.TTLoadBase
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.windmill.sdk.models.AdInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationExtraTest {
    /**
     * Builds a GroMore load base with ecpm 12 and rit id rit, plus the given network name and
     * custom network name.
     */
    private fun gm(name: String?, custom: String?) = TTLoadBase(ShowEcpm("12", "rit", name, custom))

    @Test
    fun platformCodesAndExtrasOfAnyThinkWindmillAndGroMore() {
        // Windmill names match case-sensitively: Toutiao gives 1, but toutiao gives -1.
        assertEquals(listOf(1, 3, 6, 7, -1), listOf("Toutiao", "gdt", "Baidu", "Kuaishou", "toutiao")
            .map { MediationExtra.windmillPlatformCode(AdInfo("1", it, "p")) })
        assertEquals(listOf(1, 3, 6, 7, -1), listOf(15, 8, 22, 28, 0).map { MediationExtra.atPlatformCode(ATAdInfo(1.0, "p", it)) })
        // GroMore uses the custom name when the name is null or unknown: gdt_bidding gives 3 and
        // ks_bidding gives 7. A custom pangle is not matched, and a null ecpm gives -1.
        assertEquals(listOf(1, 3, 3, 7, 7, -1, -1), listOf(gm("pangle", null), gm("gdt", null), gm(null, "gdt_bidding"),
            gm("ks", null), gm("x", "ks_bidding"), gm("x", "pangle"), TTLoadBase(null)).map { MediationExtra.gmPlatformCode(it) })
        // pr is the price times 100: 1.5 gives 150.0. Null info gives 0.0 for AnyThink but 0.00
        // for Windmill.
        assertEquals(mapOf("pr" to "150.0", "m_ptfm" to "3", "m_adid" to "p"), MediationExtra.fromAtInfo(ATAdInfo(1.5, "p", 8)))
        assertEquals(mapOf("pr" to "0.0", "m_ptfm" to "-1", "m_adid" to ""), MediationExtra.fromAtInfo(null))
        assertEquals(mapOf("pr" to "0.00", "m_ptfm" to "-1", "m_adid" to ""), MediationExtra.fromWindmillInfo(null))
        assertEquals(mapOf("pr" to "12", "m_ptfm" to "1", "m_adid" to "rit"), MediationExtra.fromGmBase(gm("pangle", null)))
        assertEquals(mapOf("pr" to "", "m_ptfm" to "7", "m_adid" to ""),
            MediationExtra.fromGmNative(GMNativeAd(ShowEcpm(null, null, "ks", null))))
    }
}
