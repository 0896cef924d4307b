/*
 * Tests the Windmill native, interstitial and reward loaders against a stub WindMillAd whose fills
 * are queued per placement with a price and a network name. setUp resets the stub and starts a
 * MainActivity to show ads in. load wires up ok and fail recording, loads with an optional preload
 * count and idles the looper. recorder turns listener calls into a list of method names.
 */
package app.ad.windmill

import android.app.Activity
import android.os.Looper
import app.MainActivity
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.natives.WMNativeAdData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import report.ReportServer
import selviria.ad.core.AdBase
import selviria.ad.core.cache.AdCacheHelper
import selviria.ad.data.AdConfig

@RunWith(RobolectricTestRunner::class)
class WindmillAdTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        WindMillAd.reset()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun watch(ad: AdBase) = mutableListOf<String>().also { out ->
        ad.onSuccess = { out += "ok" }
        // Failure entries carry both the error code and the message, so the expected strings pin
        // down both.
        ad.onFailure = { out += "fail ${it.errorCode()} ${it.errorMessage()}" }
    }

    private fun load(ad: AdBase, pos: String, preload: Int? = null): List<String> {
        val out = watch(ad)
        ad.load(AdConfig(pos, 1).also { it.preload = preload })
        shadowOf(Looper.getMainLooper()).idle()
        return out
    }

    /**
     * Dynamic proxy that logs each listener method's name and returns null.
     */
    private inline fun <reified T> recorder(events: MutableList<String>) = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> events += m.name; null } as T

    private fun reports(event: String) = ReportServer.received().filter { it.event == event }

    /**
     * Five queued fills with preload 5 give three loaded and cached ads and one success report
     * with count 3. An empty placement fails with 204 and reports fail_code 204.
     */
    @Test
    fun nativePreloadsAtMostThreeAdsIntoTheCacheOrReportsTheFailure() {
        repeat(5) { WindMillAd.queueAd("wn1", "10", "gdt") }
        val ok = reports("ad_preload_success").size
        val native = WindmillNative()
        assertEquals(listOf("ok"), load(native, "wn1", 5))
        assertEquals(3, native.loadedAds().size)
        assertEquals(3, reports("ad_preload_success").drop(ok).single().fields["count"])
        // Drains the cache until null; exactly three ads were stored.
        assertEquals(3, generateSequence { AdCacheHelper.getCachedAd("wn1") as WMNativeAdData? }.count())
        val fail = reports("ad_preload_fail").size
        assertEquals(listOf("fail 204 ${WindMillError.ERROR_NO_FILL}"), load(WindmillNative(), "wn2"))
        assertEquals(204, reports("ad_preload_fail").drop(fail).single().fields["fail_code"])
    }

    /**
     * A ready interstitial caches its wrapper under the placement. It forwards show, click, play
     * end and close as four listener calls, in that order.
     */
    @Test
    fun interstitialKeepsReadyAdAndPassesPlaybackOn() {
        WindMillAd.queueAd("wi1", "20", "Toutiao")
        val inter = WindmillInterstitial()
        val events = mutableListOf<String>()
        inter.setListener(recorder<WMInterstitialAdListener>(events))
        assertEquals(listOf("ok"), load(inter, "wi1"))
        assertSame(inter, AdCacheHelper.getCachedAd("wi1"))
        val ad = inter.readyAd!!
        assertTrue(ad.isReady)
        ad.show(activity, null); ad.performClick(); ad.playEnd(); ad.close()
        assertEquals(listOf("onInterstitialAdPlayStart", "onInterstitialAdClicked", "onInterstitialAdPlayEnd",
            "onInterstitialAdClosed"), events)
        assertEquals(listOf("fail 204 ${WindMillError.ERROR_NO_FILL}"), load(WindmillInterstitial(), "wi2"))
    }

    /**
     * Two loads of one placement with a single fill. The recorded failures are -404 with the
     * not-ready message, then 204 no fill, and readyAd ends null.
     */
    @Test
    fun interstitialLoadWhoseLatestAdIsNotReadyFails() {
        WindMillAd.queueAd("wi3", "20", "gdt")
        val inter = WindmillInterstitial()
        val out = watch(inter)
        // Both loads are issued before the looper runs, so their callbacks are delivered together
        // on idle.
        inter.load(AdConfig("wi3", 1)); inter.load(AdConfig("wi3", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("fail -404 插屏广告加载失败 , ad is not ready", "fail 204 ${WindMillError.ERROR_NO_FILL}"), out)
        assertNull(inter.readyAd)
    }

    /**
     * The reward wrapper caches itself and forwards play start, click, reward, play end and close
     * in that order. An empty placement fails with code 204 and the text no fill.
     */
    @Test
    fun rewardKeepsReadyAdAndPassesRewardOn() {
        WindMillAd.queueAd("wr1", "30", "Kuaishou")
        val reward = WindmillReward()
        val events = mutableListOf<String>()
        reward.setListener(recorder<WindmillReward.RewardListener>(events))
        assertEquals(listOf("ok"), load(reward, "wr1"))
        assertSame(reward, AdCacheHelper.getCachedAd("wr1"))
        val ad = reward.readyAd!!
        ad.show(activity, null); ad.performClick(); ad.reward(); ad.playEnd(); ad.close()
        assertEquals(listOf("onPlayStart", "onClicked", "onReward", "onPlayEnd", "onClosed"), events)
        assertEquals(listOf("fail 204 no fill"), load(WindmillReward(), "wr2"))
    }
}
