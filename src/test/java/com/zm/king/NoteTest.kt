/*
 * Tests the notes started from the home page. write opens the tips dialog from the note button of
 * a detail page, fills in its text and confirms. Notes are stored as a JSON array in shared
 * preferences under HwHomeFragment.NODE_MESSAGE_LIST and listed by HwNoteFragment. The tests check
 * the stored fields, the weekday-and-time format, row order and the empty-state layout.
 */
package com.zm.king

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.MainActivity
import com.ys.peaswalk.R
import configs.getSharedPrefs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoteTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var a: MainActivity

    @Before
    fun start() {
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get(); looper.idle()
    }

    private fun hv(id: Int): View = ((a.supportFragmentManager.fragments.first() as HwMainFragment)
        .childFragmentManager.fragments.first() as HwHomeFragment).requireView().findViewById(id)
    private fun top() = a.supportFragmentManager.fragments.last()
    private fun <T : View> tv(id: Int): T = top().requireView().findViewById(id)
    private fun click(v: View) { v.performClick(); looper.idleFor(Duration.ofMillis(50)) }
    /**
     * Gives an empty string when nothing has been stored yet.
     */
    private fun stored() = getSharedPrefs(a).getString(HwHomeFragment.NODE_MESSAGE_LIST, "")!!
    /**
     * Reads only the rows the RecyclerView has laid out as children, which is enough for lists
     * this short.
     */
    private fun rows(id: Int) = tv<RecyclerView>(R.id.rv_note).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() } }
    private fun write(text: String): View {
        click(tv(R.id.tv_note))
        // The dialog is found by tag in the child manager of the page on top, so it must be opened
        // from a fragment page.
        val v = top().childFragmentManager.findFragmentByTag("hwTipsDialogFragment")!!.requireView()
        v.findViewById<EditText>(R.id.et_tips).setText(text)
        click(v.findViewById(R.id.tv_confirm))
        return v
    }
    private fun checkTime(t: String) {
        assertTrue(t, t.matches(Regex("星期. \\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}")))
        // Drops the first four characters (the weekday word and its space) and parses the rest as
        // a date and time.
        val c = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy年MM月dd日 HH:mm").parse(t.substring(4))!! }
        // Calendar gives DAY_OF_WEEK as 1 for Sunday through 7 for Saturday; for example, a Monday
        // gives 2, which selects index 1 of the string.
        assertEquals("日一二三四五六"[c.get(Calendar.DAY_OF_WEEK) - 1], t[2])
    }

    // Notes from Dw (an empty text) and Wz are saved with weekday, time and title, and shown.
    @Test
    fun notesFromDwAndWzAreSavedAndShown() {
        click(hv(R.id.ll_dw_two))
        // An empty note is still saved, and confirming leaves the note list on top.
        write("")
        assertTrue(top() is HwNoteFragment)
        assertEquals(listOf("抉择"), rows(R.id.tv_title))
        // Two backs: out of the note list, then out of the essay page.
        click(tv(R.id.ll_back)); click(tv(R.id.ll_back))
        click(hv(R.id.tv_three)); click((hv(R.id.gv_content) as ViewGroup).getChildAt(1))
        write("寒蝉")
        val notes = JSONArray(stored())
        // Ids count up from 0 in save order, and each title is that of the page the note came
        // from.
        assertEquals(listOf(0, 1), List(2) { notes.getJSONObject(it).getInt("nodeId") })
        assertEquals(listOf("抉择", "雨霖铃"), List(2) { notes.getJSONObject(it).getString("title") })
        assertEquals(listOf("", "寒蝉"), List(2) { notes.getJSONObject(it).getString("content") })
        repeat(2) { checkTime(notes.getJSONObject(it).getString("time")) }
        assertEquals(listOf("抉择", "雨霖铃"), rows(R.id.tv_title))
        assertEquals(List(2) { notes.getJSONObject(it).getString("time") }, rows(R.id.tv_time))
    }

    // No notes shows the empty layout; stored notes show in order; back.
    @Test
    fun notePageEmptyOrNotesInOrderAndBack() {
        click(hv(R.id.tv_note))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.ll_no_date, R.id.rv_note).map { tv<View>(it).visibility })
        click(tv(R.id.ll_back))
        assertTrue(top() is HwMainFragment)
        val notes = listOf("甲", "乙", "丙").mapIndexed { i, s ->
            JSONObject(mapOf("nodeId" to i, "time" to "t$i", "title" to s, "content" to "c$i")) }
        // commit writes synchronously, so the list opened next reads these three notes.
        getSharedPrefs(a).edit().putString(HwHomeFragment.NODE_MESSAGE_LIST, JSONArray(notes).toString()).commit()
        click(hv(R.id.tv_note))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.ll_no_date, R.id.rv_note).map { tv<View>(it).visibility })
        assertEquals(listOf("甲", "乙", "丙"), rows(R.id.tv_title))
        assertEquals(listOf("c0", "c1", "c2"), rows(selviria.ad.R.id.tv_content))
        click(tv(R.id.ll_back))
        assertTrue(top() is HwMainFragment)
    }
}
