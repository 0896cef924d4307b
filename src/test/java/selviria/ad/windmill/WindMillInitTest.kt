/*
 * Checks that launching MainActivity starts the WindMill SDK only after a delay, using the app id
 * from string resources. It also checks that WindMillInit.init with an empty app id leaves the SDK
 * uninitialised. WindMillAd.reset clears startup state before the manual init.
 */
package selviria.ad.windmill

import android.os.Looper
import app.MainActivity
import com.solmevan.wanqianyy.R
import com.windmill.sdk.WindMillAd
import com.zm.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.ads.config.PlatformRegistry

@RunWith(RobolectricTestRunner::class)
class WindMillInitTest {
    @Test
    fun delayedTaskStartsWindmillWithTheSettingsAppId() {
        WindMillAd.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // idle runs only tasks that are already due, so the delayed start has not run yet.
        assertFalse(WindMillAd.isInit())
        // Advancing three seconds of looper time lets the delayed task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val app = BaseApplication.app()
        assertEquals(app.getString(R.string.setting_windmill_app_id), WindMillAd.getAppId())
        assertTrue(WindMillInit.support() && PlatformRegistry.getPlatforms().isNotEmpty())
        WindMillAd.reset()
        WindMillInit.init(app, "", true)
        assertFalse(WindMillAd.isInit())
    }
}
