/*
 * Boots the app under Robolectric and checks its first screen: a single HwMainFragment with a
 * two-tab RadioGroup and a visible HwHomeFragment. It prints the screen's visible texts and saves
 * a 1080x1920 PNG of it. Finally it checks that advancing three seconds sends exactly one online
 * report, after which the delayed task no longer wants to run.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.zm.king.HwHomeFragment
import com.zm.king.HwMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import report.ReportServer
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does (the Application, then the launcher activity), prints the texts of
 * the first screen and saves it as target/start.png. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startShowsMainScreenWithTabsAndReportsOnline() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work so that fragment transactions are committed before the fragment
        // managers are read.
        shadowOf(Looper.getMainLooper()).idle()

        val main = activity.supportFragmentManager.fragments.single() as HwMainFragment
        val tabs = main.requireView().findViewById<RadioGroup>(com.zm.module_hw.R.id.rg_hw_main)
        assertEquals(2, tabs.childCount)
        assertEquals(0, tabs.checkedRadioButtonId)
        val home = main.childFragmentManager.fragments.first()
        assertTrue(home is HwHomeFragment && home.isVisible)

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("First screen shows: " + texts.joinToString(" | "))
        // Measures and lays out at exactly 1080x1920, so the drawing fills the bitmap of the same
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory.
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")

        val online = { ReportServer.received().count { it.event == "online" } }
        val before = online()
        // The delayed task is still pending here. Advancing three seconds runs it, which sends one
        // online report, and afterwards shouldRunDelayedTask returns false.
        assertTrue(MyApplication.shouldRunDelayedTask())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(before + 1, online())
        assertFalse(MyApplication.shouldRunDelayedTask())
    }

    /**
     * Walks depth-first in child order. It skips any view that is not VISIBLE together with its
     * whole subtree, and collects non-blank TextView texts.
     */
    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
