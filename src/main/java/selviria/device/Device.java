package selviria.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zm.base.BaseApplication;

/** Device identifiers and network state, from Android's services. */
public final class Device {

    /**
     * Only static helpers; the private constructor stops instances.
     */
    private Device() {
    }

    /** The IMEI, or "" when the device has none or the app may not read it. */
    public static String getIMEI() {
        try {
            // getImei() exists only from API 26 on. It can return null, which is mapped to "".
            String imei = BaseApplication.app().getSystemService(TelephonyManager.class).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // Since Android 10 only privileged apps may read the IMEI.
            return "";
        }
    }

    /** The Android id (Settings.Secure.ANDROID_ID), or "" when there is none. */
    public static String getAndroidId() {
        Context context = BaseApplication.app();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The active network's transport: "wifi", "mobile", "ethernet", "other", or "none" when offline. */
    public static String getNetworkState() {
        ConnectivityManager manager = BaseApplication.app().getSystemService(ConnectivityManager.class);
        // getActiveNetwork() is null when offline. getNetworkCapabilities then returns null, which
        // maps to "none".
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return "none";
        }
        // The checks run in this order, so a network with both Wi-Fi and cellular transports
        // reports "wifi".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }
}
