/*
 * Checks HwTipsDescDialogFragment shown over MainActivity, and the TimeCheckActivity and
 * IdleLoopActivity pages. The dialog test sets content and answer before show, closes the dialog
 * from its back view, then shows a second dialog after the activity stops. The page test collects
 * every TextView in the content tree and expects only the class's simple name.
 */
package com.zm.king

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.MainActivity
import com.solmevan.wanqianyy.ui.stub.IdleLoopActivity
import com.solmevan.wanqianyy.ui.stub.TimeCheckActivity
import com.ys.peaswalk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The dialog shows content and 选项+answer and closes from llBack; a show after stop still adds it.
    @Test
    fun tipsDescDialogShowsAndDismisses() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup(); idle()
        val fm = c.get().supportFragmentManager
        // Content and answer are set before show; the answer is expected back with a prefix.
        val d = HwTipsDescDialogFragment().apply { setContentAndAnswer("哪一句出自李清照？", "B") }
        d.show(fm, "desc"); idle()
        val v = d.requireView()
        assertTrue(d.requireDialog().isShowing)
        assertEquals("哪一句出自李清照？", v.findViewById<TextView>(selviria.ad.R.id.tvTitle).text.toString())
        assertEquals("选项B", v.findViewById<TextView>(R.id.tvAnswer).text.toString())
        v.findViewById<View>(R.id.llBack).performClick(); idle()
        // Dismissing removes the fragment, so the tag no longer finds it.
        assertNull(fm.findFragmentByTag("desc"))
        // A second dialog is shown after stop and must still end up added.
        c.pause().stop()
        val late = HwTipsDescDialogFragment()
        late.show(fm, "late"); idle()
        assertTrue(late.isAdded)
    }

    // Both pages open with their own layout.
    @Test
    fun timeCheckAndIdleLoopOpenWithTheirLayouts() {
        for (cls in listOf(TimeCheckActivity::class.java, IdleLoopActivity::class.java)) {
            val a = Robolectric.buildActivity(cls).setup().get()
            val texts = mutableListOf<String>()
            // Depth-first walk that adds the text of every TextView, in child order.
            fun walk(v: View) {
                if (v is TextView) texts += v.text.toString()
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(a.findViewById(android.R.id.content))
            assertEquals(listOf(cls.simpleName), texts)
        }
    }
}
