package selviria.ad.location

import android.location.Location
import android.location.LocationManager
import com.zm.base.BaseApplication

/** The device's location, from Android's LocationManager. */
object LocationHelper {

    /**
     * The newest last known location among the enabled providers, or null when there is none
     * (also when the app may not read the location).
     */
    fun getLocation(): Location? {
        val manager = BaseApplication.app().getSystemService(LocationManager::class.java)
        return try {
            // Only enabled providers are asked, and those with no fix are skipped. The newest fix
            // wins, and an empty list gives null.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
