/*
 * Exercises the Tuia adapters of the WindMill custom-adapter API against a test FoxSDK. Setup
 * resets FoxSDK, creates an activity and initialises a TuiaCustomerProxy with credentials taken
 * from the custom_info JSON. Ads are queued on FoxNativeAdHelper by code id and price. Each
 * adapter reads codeId from the load extras, reports the price as its bid when biddingType is 1
 * and sets the win price on show. It passes SDK events on as the WindMill callbacks recorded in
 * events.
 */
package selviria.ad.windmill.adapter.tuia

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.mediamain.android.FoxSDK
import com.mediamain.android.adx.view.feed.FoxADXTemInfoFeedAd
import com.mediamain.android.view.holder.FoxNativeAdHelper
import com.windmill.sdk.WindMillError
import com.windmill.sdk.custom.WMCustomAdapter
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TuiaAdaptersTest {
    private lateinit var activity: Activity
    /**
     * custom_info holds JSON text, not a map; the proxy reads appId, appKey and appSecret from it.
     */
    private val info = mapOf<String, Any>("custom_info" to """{"appId":"a1","appKey":"k1","appSecret":"s1"}""")

    @Before
    fun setUp() {
        FoxSDK.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TuiaCustomerProxy().initializeADN(activity, info)
    }

    /**
     * Load extras carry only codeId, inside their own custom_info string.
     */
    private fun extra(codeId: String) = mapOf<String, Any>("custom_info" to """{"codeId":"$codeId"}""")

    /**
     * Splash loading needs a container view; the other three take the same arguments, but their
     * adapter types differ.
     */
    private fun load(a: WMCustomAdapter, e: Map<String, Any>) = when (a) {
        is TuiaCustomSplashAdapter -> a.loadAd(activity, FrameLayout(activity), emptyMap(), e)
        is TuiaInterstitialAdapter -> a.loadAd(activity, emptyMap(), e)
        is TuiaRewardAdapter -> a.loadAd(activity, emptyMap(), e)
        else -> (a as TuiaNativeAdapter).loadAd(activity, emptyMap(), e)
    }

    @Test
    fun proxyInitsOnceThenSucceedsAtOnceAndFailsWithoutCustomInfo() {
        val proxy = TuiaCustomerProxy()
        val count = FoxSDK.getInitCount()
        // A fresh proxy calls the FoxSDK init once and keeps the a2 credentials; its second call
        // neither re-initialises nor changes the config.
        proxy.initializeADN(activity, mapOf("custom_info" to """{"appId":"a2","appKey":"k2","appSecret":"s2"}"""))
        proxy.initializeADN(activity, info)
        assertTrue(proxy.isInitSuccess)
        assertEquals(count + 1, FoxSDK.getInitCount())
        FoxSDK.getConfig().run { assertEquals(listOf("a2", "k2", "s2"), listOf(appId, appKey, appSecret)) }
        val bad = TuiaCustomerProxy()
        // Without custom_info, init fails with -404; the same proxy can still succeed on a later
        // call, which counts as a second init overall.
        bad.initializeADN(activity, emptyMap())
        assertFalse(bad.isInitSuccess)
        assertEquals(-404, bad.initError.errorCode)
        bad.initializeADN(activity, info)
        assertTrue(bad.isInitSuccess)
        assertEquals(count + 2, FoxSDK.getInitCount())
    }

    @Test
    fun splashLoadsWithBidShowsAtWinPriceAndPassesEvents() {
        // Code id 301 at price 120, so the bid comes back as the string 120.
        FoxNativeAdHelper.queueAd(301, 120)
        val a = TuiaCustomSplashAdapter().apply { biddingType = 1 }
        val box = FrameLayout(activity)
        a.loadAd(activity, box, emptyMap(), extra("301"))
        assertEquals("120", a.bidPrice.price)
        a.showAd(activity, box, emptyMap())
        assertSame(a.realAd.view, box.getChildAt(0))
        assertEquals(120, a.realAd.winPrice)
        // Both close and timeOut map to the splash-closed callback, so it appears twice.
        a.realAd.run { performClick(); skip(); close(); timeOut() }
        assertEquals(listOf("callLoadBiddingSuccess", "callLoadSuccess", "callSplashAdShow", "callSplashAdClick",
            "callSplashAdSkipped", "callSplashAdClosed", "callSplashAdClosed"), a.events)
    }

    @Test
    fun interstitialWithoutBiddingLoadsShowsAtWinPriceAndPassesEvents() {
        FoxNativeAdHelper.queueAd(401, 80)
        val a = TuiaInterstitialAdapter()
        a.loadAd(activity, emptyMap(), extra("401"))
        assertTrue(a.isReady)
        // With biddingType left unset, no bid price is reported, yet the show still sets the win
        // price to the queued 80.
        assertNull(a.bidPrice)
        a.showAd(activity, HashMap(), emptyMap())
        assertEquals(80, a.realAd.winPrice)
        a.realAd.run { performClick(); close() }
        assertEquals(listOf("callLoadSuccess", "callVideoAdShow", "callVideoAdClick", "callVideoAdClosed"), a.events)
    }

    @Test
    fun rewardLoadsWithBidShowsAtWinPriceAndPassesEvents() {
        FoxNativeAdHelper.queueAd(601, 90)
        val a = TuiaRewardAdapter().apply { biddingType = 1 }
        a.loadAd(activity, emptyMap(), extra("601"))
        assertEquals("90", a.bidPrice.price)
        a.showAd(activity, HashMap(), emptyMap())
        assertEquals(90, a.realAd.winPrice)
        assertTrue(a.realAd.isDefaultJump)
        // timeOut maps to play-complete here, and reward(true) sets rewarded.
        a.realAd.run { performClick(); skip(); reward(true); timeOut(); close() }
        assertEquals(true, a.rewarded)
        assertEquals(listOf("callLoadBiddingSuccess", "callLoadSuccess", "callVideoAdShow", "callVideoAdClick",
            "callVideoAdSkipped", "callVideoAdReward", "callVideoAdPlayComplete", "callVideoAdClosed"), a.events)
    }

    @Test
    fun nativeLoadsExpressAdsBidsLastPriceAndItsViewReportsRenderExposureAndClick() {
        // Three ads for one code id: the bid uses the last price, 15, while the first loaded ad
        // shows at its own price, 10.
        listOf(10, 20, 15).forEach { FoxNativeAdHelper.queueAd(501, it) }
        val a = TuiaNativeAdapter().apply { biddingType = 1 }
        a.loadAd(activity, emptyMap(), extra("501"))
        assertEquals("15", a.bidPrice.price)
        assertEquals(3, a.nativeAdDataList.size)
        assertTrue(a.isReady)
        val ad = a.loadedAds[0] as TuiaExpressAdData
        val heard = mutableListOf<String>()
        ad.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
            override fun onADClicked(i: AdInfo?) { heard += "click" }
            override fun onADError(i: AdInfo?, e: WindMillError?) {}
            override fun onADExposed(i: AdInfo?) { heard += "exposed" }
            override fun onADRenderSuccess(i: AdInfo?, v: View?, w: Float, h: Float) { heard += "render" }
        })
        ad.render()
        val view = ad.expressAdView
        // Render is reported before the view is attached, exposure after it, then the click.
        activity.setContentView(view)
        view.performClick()
        assertEquals(listOf("render", "exposed", "click"), heard)
        assertEquals(10, (view as FoxADXTemInfoFeedAd.FeedView).ad.winPrice)
        // The adapter records which ad data was shown and which was clicked.
        assertSame(ad, a.shownAd)
        assertSame(ad, a.clickedAd)
        assertEquals(listOf("callLoadBiddingSuccess", "callLoadSuccess", "callNativeAdShow", "callNativeAdClick"), a.events)
    }

    @Test
    fun eachAdapterFailsWithNoAdOrNonNumericCodeIdAndShowWithoutAdIsPlayError() {
        for (make in listOf(::TuiaCustomSplashAdapter, ::TuiaInterstitialAdapter, ::TuiaRewardAdapter, ::TuiaNativeAdapter)) {
            val none = make()
            // With no codeId and nothing queued, loadError is no fill and its message contains the
            // placement id 77.
            load(none, mapOf("custom_info" to "{}", "placementId" to "77"))
            assertEquals(FoxNativeAdHelper.ERROR_NO_FILL, none.loadError.errorCode)
            assertTrue(none.loadError.message.contains("77"))
            assertFalse(none.isReady)
            val bad = make()
            // The codeId abc is not numeric, so loading fails with the adapter-load error and only
            // callLoadFail is sent.
            load(bad, extra("abc"))
            assertEquals(WindMillError.ERROR_AD_ADAPTER_LOAD.errorCode, bad.loadError.errorCode)
            assertEquals(listOf("callLoadFail"), bad.events)
        }
        // Showing before any load reports a play error, for interstitial and reward alike.
        val i = TuiaInterstitialAdapter().apply { showAd(activity, HashMap(), emptyMap()) }
        for (a in listOf(i, TuiaRewardAdapter().apply { showAd(activity, HashMap(), emptyMap()) })) {
            assertEquals(WindMillError.ERROR_AD_ADAPTER_PLAY.errorCode, a.playError.errorCode)
            assertEquals(listOf("callVideoAdPlayError"), a.events)
        }
    }
}
