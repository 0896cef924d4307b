/*
 * Checks that MainThreadCallback hands every result to its delegate on the main thread. Calls made
 * from a background thread wait on the main looper until it runs. Calls made on the main thread
 * reach the delegate at once.
 */
package app.callback

import android.os.Looper
import app.ad.core.AdAdapterBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainThreadCallbackTest {
    private val got = mutableListOf<String>()
    /**
     * Each delegate call records which result arrived and whether it ran on the main looper, so
     * one string checks both.
     */
    private val callback = MainThreadCallback(object : ResultCallback {
        override fun onSuccess(adAdapterBase: AdAdapterBase) { got += "ok:" + onMain() }
        override fun onError(code: Int, message: String) { got += "error $code $message:" + onMain() }
    })

    private fun onMain() = Looper.myLooper() == Looper.getMainLooper()

    @Test
    fun resultsFromABackgroundThreadArriveOnTheMainThread() {
        thread { callback.onSuccess(AdAdapterBase()); callback.onError(3, "none") }.join()
        // The worker has already finished, yet nothing is recorded: both results are still queued
        // on the main looper.
        assertEquals(emptyList<String>(), got)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok:true", "error 3 none:true"), got)
    }

    @Test
    fun onTheMainThreadResultsArriveInlineAndANullDelegateIsSkipped() {
        callback.onError(4, "late")
        callback.onSuccess(AdAdapterBase())
        assertEquals(listOf("error 4 late:true", "ok:true"), got)
        // This passes only if a null delegate makes the call a no-op and does not throw.
        MainThreadCallback(null).onSuccess(AdAdapterBase())
    }
}
