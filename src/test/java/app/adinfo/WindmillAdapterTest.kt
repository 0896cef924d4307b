/*
 * Tests the Windmill-backed adapters (native, reward, splash) and the native renderer against the
 * stub WindMillAd. show creates an adapter for a placement, calls loadAD with true, idles the
 * looper and returns the recorded callbacks. Report extras are read from the latest ad_exposure,
 * ad_click and ad_price events.
 */
package app.adinfo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.MainActivity
import app.ad.core.AdAdapterBase
import app.ad.windmill.WindmillNative
import app.ad.windmill.WindmillReward
import app.nativead.NativeAdRender
import com.solmevan.wanqianyy.R
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.StubNativeAdData
import com.windmill.sdk.natives.WMNativeAdContainer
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
import selviria.ad.data.AdConfig

@RunWith(RobolectricTestRunner::class)
class WindmillAdapterTest {
    private lateinit var activity: Activity
    /**
     * The record expected for a placement with nothing queued.
     */
    private val noFill = "fail 204 ${WindMillError.ERROR_NO_FILL}"

    @Before
    fun setUp() {
        WindMillAd.reset()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fail entries read errorCode and errorMsg from the adapter when the failure fires.
     */
    private fun watch(ad: AdAdapterBase) = mutableListOf<String>().also { out ->
        ad.onLoadSuccess = { out += "ok" }
        ad.onLoadFail = { out += "fail ${ad.errorCode} ${ad.errorMsg}" }
        ad.onShow = { out += "show" }
        ad.onClick = { out += "click" }
        ad.onClose = { out += "close" }
        ad.onPlayEnd = { out += "end" }
        ad.onReward = { out += "reward" }
    }

    /**
     * Defaults to a fresh container backed by the activity, for tests that only check callbacks.
     */
    private fun <T : AdAdapterBase> show(ad: T, pos: String, box: FrameLayout = FrameLayout(activity)): List<String> {
        val out = watch(ad)
        ad.create(pos, "windmill", 3000)
        ad.loadAD(box, true)
        idle()
        return out
    }

    private fun last(event: String) = ReportServer.received().last { it.event == event }.fields

    /**
     * The three mediation extras each report should carry: price, platform code and placement.
     */
    private fun extras(pr: String, ptfm: String, pos: String) = mapOf("pr" to pr, "m_ptfm" to ptfm, "m_adid" to pos)

    /**
     * A native fill with a creative renders its title, description and CTA text inside a
     * WMNativeAdContainer. The CTA, logo and three-image container show, and the poster is hidden.
     * Extras report platform 1 for Toutiao, and price 30 gives ad_price level 7.
     */
    @Test
    fun nativeAdLoadsAndRendersIntoContainerOrReportsFailure() {
        WindMillAd.queueAd("na1", "30", "Toutiao", StubNativeAdData.Creative("新品", "限时优惠", "file:///icon.png", "去看看", 3))
        val box = FrameLayout(activity)
        assertEquals(listOf("ok", "show"), show(NativeAd(), "na1", box))
        val view = (box.getChildAt(0) as WMNativeAdContainer).getChildAt(0)
        assertEquals(listOf("新品", "限时优惠", "去看看"), listOf(R.id.ad_text_title, R.id.ad_text_desc, R.id.ad_btn_cta)
            .map { view.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.ad_btn_cta, R.id.ad_img_logo,
            R.id.ad_native_3img_ad_container, R.id.ad_img_poster).map { view.findViewById<View>(it).visibility })
        // Only the three mediation keys are compared; the exposure report may hold other fields.
        assertEquals(extras("30", "1", "na1"), last("ad_exposure").filterKeys { it in setOf("pr", "m_ptfm", "m_adid") })
        assertEquals(7, last("ad_price")["level"])
        assertEquals(listOf(noFill), show(NativeAd(), "na2"))
        // When create finishes loading before loadAD, the later loadAD shows the ad at once
        // without another idle.
        WindMillAd.queueAd("na4", "30", "gdt")
        val early = NativeAd(); val out = watch(early)
        early.create("na4", "windmill", 3000); idle()
        assertEquals(listOf("ok"), out)
        early.loadAD(FrameLayout(activity), true)
        assertEquals(listOf("ok", "show"), out)
    }

    /**
     * create picks up an ad preloaded by WindmillNative: ok fires without an idle and isFromCache
     * is true. Clicking the SDK data reports gdt's platform code 3, dislike closes the ad and
     * empties the box, and destroy destroys the SDK data.
     */
    @Test
    fun nativeAdReusesPreloadedAdAndPassesClickAndDislikeOn() {
        WindMillAd.queueAd("na3", "12", "gdt")
        val pre = WindmillNative()
        pre.load(AdConfig("na3", 1)); idle()
        val data = pre.loadedAds().single() as StubNativeAdData
        val ad = NativeAd()
        val out = watch(ad)
        ad.create("na3", "windmill", 3000)
        assertEquals(listOf("ok"), out)
        assertTrue(ad.isFromCache)
        val box = FrameLayout(activity)
        ad.loadAD(box, true)
        data.performClick()
        assertEquals(extras("12", "3", "na3"), last("ad_click").filterKeys { it in setOf("pr", "m_ptfm", "m_adid") })
        data.dislike(0, "不感兴趣")
        assertEquals(listOf("ok", "show", "click", "close"), out)
        assertEquals(0, box.childCount)
        ad.destroy()
        assertTrue(data.isDestroyed)
    }

    /**
     * createView builds a vertical layout for style 0 and a horizontal one for style 1. Rendering
     * data with no creative fills in default title and description texts and makes the CTA
     * INVISIBLE.
     */
    @Test
    fun nativeRenderFillsOneReusedViewPerStyle() {
        val render = NativeAdRender()
        val normal = render.createView(activity, 0) as LinearLayout
        val small = render.createView(activity, 1) as LinearLayout
        assertEquals(listOf(LinearLayout.VERTICAL, LinearLayout.HORIZONTAL), listOf(normal.orientation, small.orientation))
        render.renderAdView(small, StubNativeAdData(AdInfo("1", "gdt", "p")))
        assertEquals(listOf("点开有惊喜", "听说点开它的人都交了好运!"), listOf(R.id.ad_text_title, R.id.ad_text_desc)
            .map { small.findViewById<TextView>(it).text.toString() })
        assertEquals(View.INVISIBLE, render.ctaButton.visibility)
        FrameLayout(activity).addView(small)
        // Asking again for style 1 returns the same view, detached from its earlier parent so it
        // can be added to a new container.
        assertSame(small, render.createView(activity, 1))
        assertNull(small.parent)
    }

    /**
     * RewardAd takes the ready ad from a WindmillReward preload and shows it. The SDK's click,
     * reward, play end and close reach the adapter in order, and price 5 reports level 3.
     */
    @Test
    fun rewardAdReusesReadyWindmillRewardAndShowsItInTheActivity() {
        WindMillAd.queueAd("ra1", "5", "gdt")
        val pre = WindmillReward()
        pre.load(AdConfig("ra1", 3)); idle()
        val sdkAd = pre.readyAd!!
        val out = show(RewardAd(), "ra1")
        sdkAd.performClick(); sdkAd.reward(); sdkAd.playEnd(); sdkAd.close()
        assertEquals(listOf("ok", "show", "click", "reward", "end", "close"), out)
        assertEquals(extras("5", "3", "ra1"), last("ad_exposure").filterKeys { it in setOf("pr", "m_ptfm", "m_adid") })
        assertEquals(3, last("ad_price")["level"])
    }

    /**
     * A ready ad that was already shown is not reused, so ra2 loads afresh and finds no fill. ra3
     * has a fresh fill, so it loads and shows.
     */
    @Test
    fun rewardAdLoadsAfreshWhenNoReadyAdIsCached() {
        WindMillAd.queueAd("ra2", "5", "gdt")
        val pre = WindmillReward()
        pre.load(AdConfig("ra2", 3)); idle()
        pre.readyAd!!.show(activity, null)
        assertEquals(listOf(noFill), show(RewardAd(), "ra2"))
        WindMillAd.queueAd("ra3", "5", "Baidu")
        assertEquals(listOf("ok", "show"), show(RewardAd(), "ra3"))
    }

    /**
     * SplashAd2 has hostActivity set and adds one view to the box. It forwards click and close,
     * empties the box on close, and price 8 reports level 18.
     */
    @Test
    fun splashShowsInContainerAndPassesClickAndCloseOn() {
        WindMillAd.queueAd("sp1", "8", "Kuaishou")
        val splash = SplashAd2().also { it.hostActivity = activity }
        val box = FrameLayout(activity)
        val out = show(splash, "sp1", box)
        assertEquals(1, box.childCount)
        splash.splashAd.performClick(); splash.splashAd.close()
        assertEquals(listOf("ok", "show", "click", "close"), out)
        assertEquals(0, box.childCount)
        assertEquals(18, last("ad_price")["level"])
        assertEquals(listOf(noFill), show(SplashAd2().also { it.hostActivity = activity }, "sp2"))
    }
}
