/*
 * Tests the Kuaishou native, reward-video and draw loaders against a stub KsLoadManager whose
 * answers are queued per position id. Each test loads through an AdConfig and idles the main
 * looper to deliver the SDK callbacks. It then drains AdCacheHelper for that position and checks
 * the status getters and the ReportServer preload events.
 */
package app.ad.kuaishou

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsImage
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import report.ReportServer
import selviria.ad.core.AdBase
import selviria.ad.core.cache.AdCacheHelper
import selviria.ad.data.AdConfig
import selviria.ad.repository.AdConfigManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KuaishouAdsTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun reset() = KsLoadManager.reset()

    /**
     * Records ok or fail from the ad's success and failure hooks.
     */
    private fun outcome(ad: AdBase) = mutableListOf<String>().also { o -> ad.onSuccess = { o += "ok" }; ad.onFailure = { o += "fail" } }
    /**
     * Pulls cached ads until getCachedAd returns null. Each ad is handed out once (otherwise the
     * sequence would never end), so this empties the cache for that position.
     */
    private fun cached(posId: String) = generateSequence { AdCacheHelper.getCachedAd(posId) }.toList()
    private fun count(event: String) = ReportServer.received().count { it.event == event }
    /**
     * Reads the count field of the latest preload-success report.
     */
    private fun lastPreloadCount() = ReportServer.received().last { it.event == AdConfigManager.EVENT_PRELOAD_SUCCESS }.fields["count"]

    /**
     * Four fills with preload 10 still cache only the first three, in queue order. preloadStatus
     * becomes 2, and the image ends up in Glide's cache.
     */
    @Test
    fun nativePreloadsImagesAndCachesAtMostThreeAds() {
        val app = RuntimeEnvironment.getApplication()
        val png = File(app.cacheDir, "ks.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val ads = List(4) { KsNativeAd(listOf(KsImage(png.path, 30, 20))) }
        ads.forEach { KsLoadManager.queueNativeAd(2001, it) }
        val ad = KuaishouNative()
        ad.load(AdConfig("2001", 1).apply { preload = 10 }); looper.idle()
        assertEquals(ads.take(3), cached("2001"))
        assertEquals(2, ad.preloadStatus()); assertFalse(ad.isLoading()); assertEquals(3, lastPreloadCount())
        var image: Drawable? = null
        repeat(50) {
            // onlyRetrieveFromCache makes Glide fail instead of fetching, so getting a drawable
            // shows the loader already cached the file.
            if (image == null) Glide.with(app).load(png.path).onlyRetrieveFromCache(true).into(object : CustomTarget<Drawable>(30, 20) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) { image = resource }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            // Caching is asynchronous, so this sleeps 100 ms and idles on each miss, up to 50
            // tries, about 5 s.
            if (image == null) { Thread.sleep(100); looper.idle() }
        }
        assertNotNull(image)
    }

    /**
     * The reward video caches the KuaishouRewardVideo itself, while loadedAds holds the SDK ad.
     * The preapply value of 2 from the config is returned as set.
     */
    @Test
    fun rewardVideoCachesItselfAndSucceeds() {
        val video = KsRewardVideoAd()
        KsLoadManager.queueRewardVideoAd(2002, video)
        val ad = KuaishouRewardVideo(); val o = outcome(ad)
        ad.load(AdConfig("2002", 5).apply { preapply = 2 }); looper.idle()
        assertEquals(listOf("ok"), o); assertEquals(listOf(ad), cached("2002")); assertEquals(listOf(video), ad.loadedAds())
        assertEquals(2, ad.preloadStatus()); assertEquals(2, ad.preapply()); assertEquals(1, lastPreloadCount())
    }

    /**
     * Four draw fills with preload 4 are capped at three cached ads. preapply is 0 when the config
     * leaves it unset.
     */
    @Test
    fun drawCachesAtMostThreeAdsAndSucceeds() {
        val ads = List(4) { KsDrawAd() }
        ads.forEach { KsLoadManager.queueDrawAd(2003, it) }
        val ad = KuaishouDraw(); val o = outcome(ad)
        ad.load(AdConfig("2003", 6).apply { preload = 4 }); looper.idle()
        assertEquals(listOf("ok"), o); assertEquals(ads.take(3), cached("2003"))
        assertEquals(0, ad.preapply()); assertEquals(3, lastPreloadCount())
    }

    /**
     * Each loader uses its own position (2010, 2011, 2012). With nothing queued it fails with
     * status 7 and the SDK no-fill code. With an empty answer it fails with status 9 and caches
     * nothing.
     */
    @Test
    fun adsFailOnSdkErrorAndOnEmptyList() {
        val fails = count(AdConfigManager.EVENT_PRELOAD_FAIL)
        listOf(KuaishouNative(), KuaishouRewardVideo(), KuaishouDraw()).forEachIndexed { i, ad ->
            val o = outcome(ad); val pos = 2010L + i
            ad.load(AdConfig("$pos", 1)); looper.idle()
            assertEquals(listOf(7, KsLoadManager.NO_FILL_CODE), listOf(ad.requestStatus(), ad.errorCode()))
            KsLoadManager.queueEmptyAnswer(pos); ad.load(AdConfig("$pos", 1)); looper.idle()
            assertEquals(9, ad.requestStatus()); assertEquals(listOf("fail", "fail"), o); assertNull(AdCacheHelper.getCachedAd("$pos"))
        }
        // Six failures give four preload-fail reports, so at least two of these failure paths send
        // none.
        assertEquals(fails + 4, count(AdConfigManager.EVENT_PRELOAD_FAIL))
    }
}
