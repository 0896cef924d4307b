/*
 * Checks the query string that AdRequestSigner builds for a slot. The query is split into
 * URL-decoded pairs, and the md value is Base64-decoded and gunzipped into device JSON. The
 * signature is recomputed as a SHA-1 hex digest over appSecret, md, nonce and timestamp and
 * compared with the one sent. A second test plants a GPS fix through Robolectric shadows and
 * expects its coordinates in that JSON.
 */
package app.sign

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.ads.config.DebugSettings
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class AdRequestSignerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Maps each key to its URL-decoded value; if a key repeats, associate keeps the last value.
     */
    private fun query(slot: String) = AdRequestSigner.buildRequestParams(slot).split("&")
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun device(q: Map<String, String>) =
        JSONObject(GZIPInputStream(Base64.decode(q["md"], Base64.NO_WRAP).inputStream()).reader().readText())

    @Test
    fun signedQueryCarriesDeviceJsonAndAValidSignatureWithAFreshNonce() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev42")
        val q = query("slot9")
        assertEquals(listOf(DebugSettings.appKey, "slot9"), listOf(q["appKey"], q["adslotId"]))
        val json = device(q)
        assertEquals(listOf("dev42", "", "1.0.0", 0.0), listOf(json["device_id"], json["oaid"], json["api_version"], json.getDouble("latitude")))
        // The signed text lists its keys in alphabetical order and uses md as the Base64 text
        // sent, not the decoded JSON.
        val text = "appSecret=${DebugSettings.appSecret}&md=${q["md"]}&nonce=${q["nonce"]}&timestamp=${q["timestamp"]}"
        val sha1 = MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(sha1, q["signature"])
        // A second build for the same slot must not repeat the nonce.
        assertNotEquals(q["nonce"], query("slot9")["nonce"])
    }

    @Test
    fun knownLocationGoesIntoTheDeviceJson() {
        // The permission and an enabled GPS provider are both set up before the last known fix is
        // planted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.25; time = 1 })
        val json = device(query("s"))
        assertEquals(listOf(30.5, 114.25), listOf(json.getDouble("latitude"), json.getDouble("longitude")))
    }
}
