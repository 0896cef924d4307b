/*
 * Exercises the Baidu interstitial and splash adapters and the two Baidu interstitial producers
 * against stub SDK classes whose fills are queued per position id before each load. Each test
 * builds an ad, wires its callbacks to a list through events or recorder, and runs the main looper
 * so that posted SDK callbacks fire. It then checks the recorded event order, the error codes and
 * how many ReportServer events were added. Report counts are taken before acting and compared
 * after, so reports from earlier tests do not affect the checks.
 */
package ad.baidu

import ad.analytics.material.info.MaterialInfo
import android.graphics.Bitmap
import android.os.Looper
import android.widget.FrameLayout
import app.MainActivity
import app.ad.core.AdAdapterBase
import com.android.sdk.lib.common.BaseActivity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.baidu.mobads.sdk.api.InterstitialAd
import com.baidu.mobads.sdk.api.InterstitialAdListener
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.SplashAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import report.ReportServer
import selviria.ad.baidu.BaiduExpressInterstitialProducer
import selviria.ad.baidu.BaiduInterstitialProducer
import selviria.ad.core.cache.AdCacheHelper
import selviria.ad.data.AdConfig
import selviria.ad.repository.AdConfigManager
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaiduAdsTest {
    /**
     * Read again on each access. This is the main looper's shadow; idle and idleFor run the
     * callbacks that the stubs and adapters post.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun reset() {
        // Empties every stub's queue, so each test sees only the fills it queues itself. Clearing
        // BaseActivity.context lets the producer failure test start with no activity.
        BaiduNativeManager.reset(); SplashAd.reset(); InterstitialAd.reset(); ExpressInterstitialAd.reset()
        BaseActivity.context = null
    }

    /**
     * Creates, starts and resumes a MainActivity. Tests use it as the host that the interstitial
     * dialog and the producers need.
     */
    private fun activity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Counts every report received so far under this event name; tests compare a count taken
     * before an action with one taken after.
     */
    private fun count(event: String) = ReportServer.received().count { it.event == event }
    /**
     * Hooks all six adapter callbacks to append a short label, so the returned list shows the
     * order in which the adapter fired them, for example load then show.
     */
    private fun events(ad: AdAdapterBase) = mutableListOf<String>().also { e ->
        ad.onLoadSuccess = { e += "load" }; ad.onLoadFail = { e += "fail" }; ad.onShow = { e += "show" }
        ad.onClick = { e += "click" }; ad.onClose = { e += "close" }; ad.onRenderSuccess = { e += "render" }
    }
    /**
     * Dynamic proxy for interface T that records each called method's name and returns null, so
     * listener calls forwarded by a producer can be checked in order.
     */
    private inline fun <reified T> recorder(seen: MutableList<String>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> seen += m.name; null } as T

    /**
     * Happy path. A queued response that points to a real PNG loads, and loadAD with true shows
     * the dialog (load, show), whose root view becomes renderedView. Clicking the image and then
     * the close view adds click and close.
     */
    @Test
    fun interstitialShowsImageDialogThenClickAndClose() {
        val act = activity()
        // Writes a real 40x30 PNG into the cache directory, so the dialog has a decodable image
        // file to show.
        val png = File(act.cacheDir, "ad.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        BaiduNativeManager.queueAd("b1", NativeResponse(png.path))
        val ad = BaiduInterstitialAd(); val e = events(ad)
        ad.create("b1", "baidu", 1)
        // With true, both the load and the show happen within this one idle, which records load
        // then show.
        ad.loadAD(FrameLayout(act), true); looper.idle()
        val dialog = ad.dialog!!
        assertEquals(listOf("load", "show"), e)
        assertTrue(dialog.isShowing); assertSame(dialog.rootView, ad.renderedView)
        // The image arrives asynchronously, so this polls up to 50 times, sleeping 50 ms and
        // advancing the looper 50 ms each time. That gives it about 2.5 s before the assert.
        repeat(50) { if (dialog.imageView.drawable == null) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(50)) } }
        assertNotNull(dialog.imageView.drawable)
        // Click comes before close, and the expected list depends on that order.
        dialog.imageView.performClick(); dialog.closeView.performClick(); looper.idle()
        assertEquals(listOf("load", "show", "click", "close"), e)
    }

    /**
     * Covers three failures: an empty native list, a response with no image, and a loaded ad that
     * has no host activity.
     */
    @Test
    fun interstitialFailsWithoutFillOrImageAndNeedsAnActivity() {
        val ad = BaiduInterstitialAd(); val e = events(ad)
        // Feeding an empty list directly fires nothing at first, and isLoading stays true.
        ad.create("b2", "baidu", 1); ad.onNativeLoad(mutableListOf())
        assertTrue(e.isEmpty() && ad.isLoading)
        // The failure is only delivered on this later looper pass, and it carries the manager's
        // no-fill code.
        looper.idle()
        assertEquals(listOf("fail"), e); assertEquals(BaiduNativeManager.NO_FILL_CODE, ad.errorCode)
        // A response with a null image still counts as loaded, so load fires, but it then fails
        // with -404.
        BaiduNativeManager.queueAd("b2", NativeResponse(null))
        val noImage = BaiduInterstitialAd(); val e2 = events(noImage)
        noImage.create("b2", "baidu", 1); looper.idle()
        assertEquals(listOf("load", "fail"), e2); assertEquals(-404, noImage.errorCode)
        // b3 loads, but loadAD gets a container whose context is only the Application and no
        // hostActivity is set, so nothing shows and no dialog is made. Setting hostActivity and
        // calling loadAD again shows the ad.
        BaiduNativeManager.queueAd("b3", NativeResponse("x.png"))
        val app = RuntimeEnvironment.getApplication()
        val lone = BaiduInterstitialAd(); val e3 = events(lone)
        lone.create("b3", "baidu", 1); lone.loadAD(FrameLayout(app), true); looper.idle()
        assertEquals(listOf("load"), e3); assertNull(lone.dialog)
        lone.hostActivity = activity(); lone.loadAD(FrameLayout(app), true); looper.idle()
        assertEquals(listOf("load", "show"), e3)
    }

    /**
     * Cache path. An unexpired cached response for b4 makes create mark the ad as from cache, with
     * loadType 2 and not loading. Showing it fires only show and adds one apply-cache report.
     */
    @Test
    fun interstitialServesPreloadedResponseWithoutRequestAndReportsMiss() {
        val act = activity()
        AdCacheHelper.cacheAd(AdConfig("b4", 2), NativeResponse("a.png"))
        // The cache hit does not use this fill; the miss case below consumes it.
        BaiduNativeManager.queueAd("b4", NativeResponse("b.png"))
        val applied = count(AdConfigManager.EVENT_APPLY_CACHE); val missed = count(AdConfigManager.EVENT_NO_CACHE)
        val hit = BaiduInterstitialAd(); val e = events(hit)
        hit.create("b4", "baidu", 2)
        assertTrue(hit.isFromCache && hit.loadType == 2 && !hit.isLoading)
        hit.loadAD(FrameLayout(act), true); looper.idle()
        assertEquals(listOf("show"), e); assertEquals(applied + 1, count(AdConfigManager.EVENT_APPLY_CACHE))
        // An expired cached response does not count. create reports a no-cache event, requests
        // normally, and loads b.png from the queue.
        AdCacheHelper.cacheAd(AdConfig("b4", 2), NativeResponse("c.png").apply { expire() })
        val miss = BaiduInterstitialAd(); val e2 = events(miss)
        miss.create("b4", "baidu", 2)
        assertFalse(miss.isFromCache); assertEquals(missed + 1, count(AdConfigManager.EVENT_NO_CACHE))
        miss.loadAD(FrameLayout(act), true); looper.idle()
        assertEquals(listOf("load", "show"), e2); assertEquals("b.png", miss.loadedResponse!!.imageUrl)
    }

    /**
     * Splash with show set to false. create loads (load), and a later loadAD renders into the box
     * and clears preloadedAd. It sets the material info to 600 and SplashAd and adds one
     * render-success report. Click then dismiss add click and close and empty the box.
     */
    @Test
    fun splashLoadsThenShowsInContainerWithMaterialInfoClickAndClose() {
        val act = activity()
        SplashAd.queueAd("s1")
        val rendered = count(AdConfigManager.EVENT_RENDER_SUCCESS)
        val ad = BaiduSplashAd(); val e = events(ad)
        ad.create("s1", "baidu", 3); looper.idle()
        assertEquals(listOf("load"), e)
        // There is no idle after this loadAD: since the ad is already loaded, the render happens
        // inside the call.
        val box = FrameLayout(act); ad.loadAD(box, false)
        assertEquals(listOf("load", "render"), e); assertEquals(1, box.childCount); assertNull(ad.preloadedAd)
        assertEquals(MaterialInfo(600, "SplashAd"), ad.materialInfo)
        assertEquals(rendered + 1, count(AdConfigManager.EVENT_RENDER_SUCCESS))
        ad.splashAd!!.performClick(); ad.splashAd!!.dismiss()
        assertEquals(listOf("load", "render", "click", "close"), e); assertEquals(0, box.childCount)
    }

    /**
     * When loadAD with true follows create directly, render is recorded before load. A position
     * with no queued splash fails with -404.
     */
    @Test
    fun splashShowsOnLoadWhenAskedAndFailsWithoutFill() {
        SplashAd.queueAd("s2")
        // The container has only the Application context, and the splash still shows in it.
        val box = FrameLayout(RuntimeEnvironment.getApplication())
        val ad = BaiduSplashAd(); val e = events(ad)
        ad.create("s2", "baidu", 3); ad.loadAD(box, true); looper.idle()
        assertEquals(listOf("render", "load"), e); assertEquals(1, box.childCount)
        val none = BaiduSplashAd(); val e2 = events(none)
        none.create("s3", "baidu", 3); none.loadAD(box, true); looper.idle()
        assertEquals(listOf("fail"), e2); assertEquals(-404, none.errorCode)
    }

    /**
     * With an activity and a fill, the plain interstitial producer becomes its own adReady and
     * fires onReady. It forwards show, click and close to the listener as onAdPresent, onAdClick
     * and onAdDismissed.
     */
    @Test
    fun interstitialProducerIsReadyInActivityAndForwardsEvents() {
        // The activity is built but never passed in; the producer only needs one to exist.
        activity(); InterstitialAd.queueAd("p1")
        val seen = mutableListOf<String>()
        val p = BaiduInterstitialProducer().apply { setListener(recorder(seen)); onReady = { seen += "ready" } }
        p.load(AdConfig("p1", 4)); looper.idle()
        assertSame(p, p.adReady)
        p.ad!!.show(); p.ad!!.performClick(); p.ad!!.close()
        assertEquals(listOf("ready", "onAdPresent", "onAdClick", "onAdDismissed"), seen)
    }

    /**
     * The express producer is ready without any activity. Its listener sees onADExposed, onAdClick
     * and onAdClose.
     */
    @Test
    fun expressProducerIsReadyOnCachedMaterialAndForwardsEvents() {
        ExpressInterstitialAd.queueAd("x1")
        val seen = mutableListOf<String>()
        val p = BaiduExpressInterstitialProducer().apply { setListener(recorder(seen)); onReady = { seen += "ready" } }
        p.load(AdConfig("x1", 4)); looper.idle()
        assertSame(p, p.adReady)
        p.ad!!.show(); p.ad!!.performClick(); p.ad!!.close()
        assertEquals(listOf("ready", "onADExposed", "onAdClick", "onAdClose"), seen)
    }

    /**
     * Four failures, each counted as one preload-fail report: no activity (7 and -1, with the
     * no-activity message); an activity but no fill (7 and -2); express with no fill (9 and the
     * SDK no-fill code); and express whose material caching fails (7 and -404).
     */
    @Test
    fun producersFailWithoutActivityFillOrCachedMaterial() {
        val fails = count(AdConfigManager.EVENT_PRELOAD_FAIL)
        val p = BaiduInterstitialProducer()
        p.load(AdConfig("p2", 4)); looper.idle()
        assertEquals(listOf(7, -1), listOf(p.errorCode, p.subErrorCode)); assertEquals("当前没有可用的activity", p.errorMessage)
        assertTrue(p.failed); assertNull(p.ad)
        // The same producer is reused. Once an activity exists, a load with no queued p2 gives
        // sub-code -2 instead of -1.
        activity(); p.load(AdConfig("p2", 4)); looper.idle()
        assertEquals(listOf(7, -2), listOf(p.errorCode, p.subErrorCode)); assertTrue(p.failed)
        val x = BaiduExpressInterstitialProducer()
        x.load(AdConfig("x2", 4)); looper.idle()
        assertEquals(listOf(9, ExpressInterstitialAd.NO_FILL_CODE), listOf(x.errorCode, x.subErrorCode)); assertTrue(x.failed)
        // queueAdFailingCache makes the ad load but its material caching fail. The codes become 7
        // and -404, and adReady stays null.
        ExpressInterstitialAd.queueAdFailingCache("x2"); x.load(AdConfig("x2", 4)); looper.idle()
        assertEquals(listOf(7, -404), listOf(x.errorCode, x.subErrorCode)); assertTrue(x.failed); assertNull(x.adReady)
        assertEquals(fails + 4, count(AdConfigManager.EVENT_PRELOAD_FAIL))
    }
}
