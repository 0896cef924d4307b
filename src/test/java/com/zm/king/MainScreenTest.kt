/*
 * Covers the main screen of MainActivity: tab switching inside HwMainFragment, the double-press
 * back rule, the shared back-intercept flag and first-visible hook of BaseFragment, and
 * RouteNavigator. Each test builds and resumes a fresh activity and idles the main looper. The
 * intercept flag is static, so it is cleared before each test to keep one test's state out of the
 * next.
 */
package com.zm.king

import android.content.Intent
import android.os.Looper
import android.widget.RadioGroup
import app.MainActivity
import com.zm.base.BaseFragment
import common.core.route.helper.RouteNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import report.ReportServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun reset() = BaseFragment.setBackIntercepted(false)

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { looper.idle() }
    private fun main(a: MainActivity) = a.supportFragmentManager.fragments.single() as HwMainFragment
    private fun tabs(m: HwMainFragment) = m.requireView().findViewById<RadioGroup>(com.zm.module_hw.R.id.rg_hw_main)
    /**
     * Counts the online events held by ReportServer, so any extra report raises this count.
     */
    private fun online() = ReportServer.received().count { it.event == "online" }

    // Checking a tab shows its fragment and hides the other (the ring plays on the way).
    @Test
    fun tabsShowTheirFragmentAndHideTheOther() {
        val m = main(start().get())
        // Clicking a radio child goes through the same path as a user tap.
        tabs(m).getChildAt(1).performClick(); looper.idle()
        val home = m.childFragmentManager.fragments.single { it is HwHomeFragment }
        val mine = m.childFragmentManager.fragments.single { it is HwMineFragment }
        assertTrue(mine.isVisible && mine.isResumed && home.isHidden)
        assertEquals(1, m.currentPosition)
        tabs(m).getChildAt(0).performClick(); looper.idle()
        assertTrue(home.isVisible && mine.isHidden)
        assertEquals(0, m.currentPosition)
    }

    // First back shows the toast, a press after 2 s toasts again, a second one within 2 s goes home.
    @Test
    fun backToastsThenSecondPressWithinWindowGoesHome() {
        val a = start().get()
        // Timeline: the first press shows a toast. After 2.1 s the window has passed, so the
        // second press only toasts again. The third press, 1.5 s later, falls inside the window:
        // it launches the home screen without a third toast and without finishing the activity.
        a.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        looper.idleFor(Duration.ofMillis(2100))
        a.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertNull(shadowOf(a).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(1500))
        a.onBackPressed()
        val home = shadowOf(a).nextStartedActivity
        assertTrue(home.action == Intent.ACTION_MAIN && home.hasCategory(Intent.CATEGORY_HOME))
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(a.isFinishing)
    }

    // BaseFragment: an intercepted back only resets the flag; first-visible runs once (no new tabs or report on resume).
    @Test
    fun interceptedBackAndFirstVisibleOnce() {
        val c = start(); val m = main(c.get())
        // With the flag set, back is consumed: the flag is cleared and no toast appears.
        BaseFragment.setBackIntercepted(true)
        c.get().onBackPressed()
        assertFalse(BaseFragment.isBackIntercepted())
        assertNull(ShadowToast.getLatestToast())
        val before = online()
        // Across a pause, a resume and three seconds, the tab count must stay at two, while
        // exactly one more online event arrives.
        c.pause().resume(); looper.idleFor(Duration.ofSeconds(3))
        assertEquals(2, tabs(m).childCount)
        assertEquals(before + 1, online())
    }

    // RouteNavigator: a route outside this tree changes nothing; query values become Int / Boolean / String.
    @Test
    fun unknownRouteChangesNothingAndParamsAreTyped() {
        val a = start().get(); val m = main(a)
        RouteNavigator.instance.navigate("/module_task/page"); looper.idle()
        assertEquals(listOf(m), a.supportFragmentManager.fragments)
        assertEquals(0, a.supportFragmentManager.backStackEntryCount)
        // Digits become Int and true becomes Boolean, while 1.5 stays a String and %20 decodes to
        // a space.
        assertEquals(mapOf("position" to 3, "vip" to true, "name" to "a b", "x" to "1.5"),
            RouteNavigator.instance.parseParams("/p?position=3&vip=true&name=a%20b&x=1.5"))
        // A route with no query yields an empty map.
        assertTrue(RouteNavigator.instance.parseParams("/module_flavor/home").isEmpty())
    }
}
