/*
 * Checks that calls made through the Stub.Proxy wrappers reach the local stubs and come back.
 * IPCInvoke carries a Bundle, a callback and a reply, and each of these may be null. IPCCallback
 * fills in the caller's own Bundle.
 */
package vms.ipc

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IPCTest {
    /**
     * Writes 7 under "code" into any Bundle it gets. It serves as the callback in the first test
     * and as the peer in the second.
     */
    private val filler = object : IPCCallback.Stub() {
        override fun call(bundle: Bundle) = bundle.putInt("code", 7)
    }

    @Test
    fun invokeThroughTheProxyReachesThePeerWithABundleOrNull() {
        val got = mutableListOf<Any?>()
        val peer = object : IPCInvoke.Stub() {
            override fun invoke(input: Bundle?, callback: IPCCallback?): Bundle? {
                got.addAll(listOf(input?.getString("q"), callback))
                return input?.let { Bundle().apply { putString("echo", it.getString("q")) } }
            }
        }
        val proxy = IPCInvoke.Stub.Proxy(peer)
        assertEquals("hi", proxy.invoke(Bundle().apply { putString("q", "hi") }, filler).getString("echo"))
        assertNull(proxy.invoke(null, null))
        // Each call appends two entries, the input's "q" value and then the callback. So the two
        // calls give four entries in call order.
        assertEquals(listOf("hi", filler, null, null), got)
    }

    @Test
    fun callbackThroughTheProxyFillsTheCallersBundle() {
        val out = Bundle()
        IPCCallback.Stub.Proxy(filler).call(out)
        assertEquals(7, out.getInt("code"))
        // Given a local stub, asInterface returns that same object instead of wrapping it in a
        // proxy.
        assertSame(filler, IPCCallback.Stub.asInterface(filler))
    }
}
