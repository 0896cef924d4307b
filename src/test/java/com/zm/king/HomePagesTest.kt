/*
 * Drives the home tab of MainActivity under Robolectric. Each test clicks views inside the
 * HwHomeFragment nested in HwMainFragment, then checks the page that opens on top of the
 * activity's fragment list. Every click is followed by 50 ms of main-looper time, so fragment
 * transactions and posted work finish before the asserts. The back helper asserts that
 * HwMainFragment is again the last fragment. Covers sub-tab panels, the voice player lifecycle,
 * the joke list, and the essay, fable and poem pages.
 */
package com.zm.king

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainActivity
import com.ys.peaswalk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomePagesTest {
    /**
     * A getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var c: ActivityController<MainActivity>
    private lateinit var a: MainActivity

    @Before
    fun start() {
        c = Robolectric.buildActivity(MainActivity::class.java).setup(); a = c.get(); looper.idle()
    }

    /**
     * Assumes the activity's first fragment is HwMainFragment and that its first child is the home
     * page; any other order fails the casts.
     */
    private fun home() = (a.supportFragmentManager.fragments.first() as HwMainFragment)
        .childFragmentManager.fragments.first() as HwHomeFragment
    private fun hv(id: Int): View = home().requireView().findViewById(id)
    /**
     * Detail pages are added after HwMainFragment, so the last fragment is the page that was just
     * opened.
     */
    private fun top() = a.supportFragmentManager.fragments.last()
    private fun <T : View> tv(id: Int): T = top().requireView().findViewById(id)
    private fun text(id: Int) = tv<TextView>(id).text.toString()
    private fun click(v: View) { v.performClick(); looper.idleFor(Duration.ofMillis(50)) }
    private fun back(id: Int) { click(tv(id)); assertTrue(top() is HwMainFragment) }

    // Sub-tabs show one panel each; the voice button plays voice1.mp3 and stops it.
    @Test
    fun subTabsSwitchPanelsAndVoicePlaysAndStops() {
        val panels = listOf(R.id.ll_dw, R.id.ll_yy, R.id.ll_sc).map(::hv)
        listOf(R.id.tv_two, R.id.tv_three, R.id.tv_one).forEachIndexed { i, tab ->
            click(hv(tab))
            // Tabs are clicked in the order two, three, one, so step i should show panel (i+1)%3:
            // i=0 shows index 1, and i=2 wraps to index 0.
            assertEquals(List(3) { if (it == (i + 1) % 3) View.VISIBLE else View.GONE }, panels.map { it.visibility })
        }
        // Gives every media source a 1000 ms duration with no preparation delay, so the shadow
        // player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        click(hv(R.id.rl_voice))
        val player = home().mediaPlayer!!
        assertTrue(player.isPlaying)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.iv_voice_start, R.id.iv_voice_pause).map { hv(it).visibility })
        click(hv(R.id.rl_voice))
        // The second press releases the player, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.iv_voice_start, R.id.iv_voice_pause).map { hv(it).visibility })
        // Starts playback again so that destroying the activity can be shown to release this new
        // player as well.
        click(hv(R.id.rl_voice))
        val playing = home().mediaPlayer!!
        c.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
    }

    // Ten jokes sideways; after a scroll the title names the last visible joke; back.
    @Test
    fun jokesSidewaysTitleFollowsScrollAndBack() {
        click(hv(R.id.iv_one))
        val rv = tv<RecyclerView>(R.id.rv_joke)
        assertEquals(10, rv.adapter!!.itemCount)
        assertEquals(LinearLayoutManager.HORIZONTAL, (rv.layoutManager as LinearLayoutManager).orientation)
        // Two seconds of looper time let the smooth scroll settle before the title is read;
        // position 4 is the fifth item.
        rv.smoothScrollToPosition(4); looper.idleFor(Duration.ofSeconds(2))
        assertEquals("第五则笑话", text(selviria.ad.R.id.tv_title))
        back(R.id.rl_back)
    }

    // An essay (0) and a fable (12) show their own title, description and text; back.
    @Test
    fun dwEssayAndFable() {
        click(hv(R.id.ll_dw_one))
        assertEquals(listOf("短文", "拥有淡泊的心胸", "选择淡泊，然后准备走一段山路。"), listOf(R.id.tv_wz_title, R.id.tv_title, R.id.tv_desc).map(::text))
        assertTrue(text(R.id.tv_content).startsWith("这世间"))
        back(R.id.ll_back)
        click(hv(R.id.tv_two)); click(hv(R.id.iv_yy_eight))
        assertEquals("寓言故事", text(R.id.tv_wz_title))
        // The fable page hides the title and description views that the essay page fills.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.tv_title, R.id.tv_desc).map { tv<View>(it).visibility })
        assertTrue(text(R.id.tv_content).startsWith("有一天，齐王上朝"))
        back(R.id.ll_back)
    }

    // Grid children 0 and 9 open their poem with author and notes; back.
    @Test
    fun wzFromGrid() {
        click(hv(R.id.tv_three))
        val grid = hv(R.id.gv_content) as ViewGroup
        // Grid children 0 and 9 are opened in turn, with a return to the main page between them.
        for ((i, poem, author) in listOf(Triple(0, "如梦令", "李清照"), Triple(9, "浣溪沙", "晏殊"))) {
            click(grid.getChildAt(i))
            assertEquals(listOf(poem, author), listOf(text(R.id.tv_top_title), text(R.id.tv_auth)))
            // The heading must start with the poem name right after the opening bracket.
            assertTrue(text(R.id.tv_wz_title).startsWith("《$poem") && text(R.id.tv_content).isNotEmpty())
            assertTrue(text(R.id.tv_title_content).length > 20)
            back(R.id.ll_back)
        }
    }
}
