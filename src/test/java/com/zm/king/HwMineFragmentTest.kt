/*
 * Tests the mine tab against the signed-in account. openMine builds MainActivity, checks a radio
 * button in HwMainFragment and returns the HwMineFragment view. The name and avatar update
 * asynchronously, so waitFor pumps the main looper with short sleeps until a condition holds.
 * Avatars are compared by one pixel against decoded drawables, and each entry click is judged by
 * the last RouteNavigator log line. AccountService.signOut runs before each test so it starts with
 * no user.
 */
package com.zm.king

import account.AccountService
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.MainActivity
import com.hme.module.mine.viewmodel.UserInfoViewModel
import com.zm.base.BaseApplication
import com.zm.module_hw.R
import configs.Constants
import livedata.WxBindState
import livedata.WxBindStateLiveData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import session.User
import session.UserSessionHolder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HwMineFragmentTest {
    private val womanUrl = "android.resource://com.solmevan.wanqianyy/drawable/img_head_woman"

    @Before
    fun reset() = AccountService.signOut()

    /**
     * Runs up to 150 rounds of idling plus a 20 ms sleep, about 3 s, and returns as soon as cond
     * holds. With NEVER it runs only 10 rounds as a fixed settle and returns false.
     */
    private fun waitFor(cond: () -> Boolean = { false }): Boolean {
        repeat(if (cond === NEVER) 10 else 150) {
            shadowOf(Looper.getMainLooper()).idle(); if (cond()) return true; Thread.sleep(20)
        }
        return false
    }

    private fun openMine(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = activity.supportFragmentManager.fragments.single() as HwMainFragment
        // RadioGroup.check takes a view id, not a child index.
        main.requireView().findViewById<RadioGroup>(R.id.rg_hw_main).check(1)
        waitFor(NEVER)
        return main.childFragmentManager.fragments.filterIsInstance<HwMineFragment>().single().requireView()
    }

    /**
     * Null when the head image is not a BitmapDrawable, so a placeholder of another type never
     * matches a drawable pixel.
     */
    private fun pixel(v: View) = ((v.findViewById<ImageView>(R.id.ivHead).drawable as? BitmapDrawable)?.bitmap?.getPixel(1, 1))
    private fun pixelOf(id: Int) = BitmapFactory.decodeResource(BaseApplication.app().resources, id).getPixel(1, 1)
    private fun name(v: View) = v.findViewById<TextView>(R.id.tvUsername).text.toString()
    private fun routeOf(v: View, id: Int): String {
        v.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each click must log under the RouteNavigator tag; only the newest entry is read.
        return ShadowLog.getLogsForTag("RouteNavigator").last().msg
    }

    @Test
    fun mineTabShowsSignedInUserAndItsEntriesReportMissingRoutes() {
        val v = openMine()
        val head = v.findViewById<ImageView>(R.id.ivHead).drawable
        assertEquals("游客", name(v))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.btnLogin).visibility)
        assertSame(head, v.findViewById<ImageView>(R.id.ivHead).drawable)
        // For a guest, tapping the avatar leads to the login route.
        assertEquals("no route for /module_mine/login", routeOf(v, R.id.ivHead))

        AccountService.signIn("Ann", womanUrl, 1)
        // Loads the saved user into the view model; the wait that follows covers the asynchronous
        // refresh of the view.
        UserInfoViewModel().requestUserInfo()
        assertTrue(waitFor { name(v) == "Ann" && pixel(v) == pixelOf(R.drawable.img_head_woman) })
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.btnLogin).visibility)

        val fm = (v.context as MainActivity).supportFragmentManager
        val pages = fm.fragments.size
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.llService).visibility)
        assertEquals("no route for /module_task/page", routeOf(v, R.id.llService))
        assertEquals("no route for /module_mine/setting", routeOf(v, R.id.llSetting))
        assertEquals("no route for /module_mine/mycenter", routeOf(v, R.id.ivHead))
        assertEquals("no route for /module_mine/login", routeOf(v, R.id.btnLogin))
        // The missing routes leave the fragment list and the back stack unchanged.
        assertEquals(pages, fm.fragments.size)
        assertEquals(0, fm.backStackEntryCount)
    }

    @Test
    fun avatarFallsBackToGenderAndFollowsOnlySuccessfulWxBind() {
        // An empty avatar URL makes the view fall back to a drawable chosen by the third argument;
        // 0 gives the man image here.
        AccountService.signIn("Bob", "", 0)
        val v = openMine()
        assertTrue(waitFor { name(v) == "Bob" && pixel(v) == pixelOf(R.drawable.img_head_man) })
        // A bind state whose first field is 1 must leave the avatar alone; only 0 swaps in the
        // bound image.
        WxBindStateLiveData.instance.value = WxBindState(1, womanUrl)
        waitFor(NEVER)
        assertEquals(pixelOf(R.drawable.img_head_man), pixel(v))
        WxBindStateLiveData.instance.value = WxBindState(0, womanUrl)
        assertTrue(waitFor { pixel(v) == pixelOf(R.drawable.img_head_woman) })
    }

    @Test
    fun userTableKeepsOneUserAndDecidesNeedsLogin() {
        val dao = UserSessionHolder.shared.get().database().userDao()
        assertNull(dao.queryUser())
        assertTrue(Constants.app.needsLogin())
        dao.saveUser(User("http://a/h.png", 1, "Ann"))
        // The second save replaces the first, so the table holds one user, with its null fields
        // kept as saved.
        dao.saveUser(User(null, 0, null))
        assertEquals(User(null, 0, null), dao.queryUser())
        // needsLogin turns false once any user row exists, even one with no name.
        assertFalse(Constants.app.needsLogin())
    }

    private companion object {
        /**
         * waitFor compares by identity, so only this exact lambda gets the short 10-round wait.
         */
        val NEVER: () -> Boolean = { false }
    }
}
