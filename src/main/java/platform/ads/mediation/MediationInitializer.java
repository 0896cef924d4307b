/*
 * Passes the application, app id and debug flag straight to WindMillAd.init, which starts the
 * Windmill mediation SDK.
 */
package platform.ads.mediation;

import android.app.Application;

import com.windmill.sdk.WindMillAd;

/** Starts the Windmill mediation SDK. */
public final class MediationInitializer {
    private MediationInitializer() {
    }

    public static void init(Application application, String appId, boolean debug) {
        WindMillAd.init(application, appId, debug);
    }
}
