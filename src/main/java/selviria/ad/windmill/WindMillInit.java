/*
 * Checks once, when the class loads, whether the WindMill SDK class is on the classpath. If it is,
 * it records support and registers a MediationPlatform; if not, the stack trace is printed and
 * support stays false. init passes to MediationInitializer only when support is true and the app
 * id is non-empty.
 */
package selviria.ad.windmill;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import platform.ads.config.PlatformRegistry;
import platform.ads.mediation.MediationInitializer;
import platform.ads.mediation.MediationPlatform;

@Keep
public class WindMillInit {
    private static boolean support = false;
    static {
        try {
            Class.forName("com.windmill.sdk.WindMillAd");
            support = true;
            PlatformRegistry.register(new MediationPlatform());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // windmill SDK初始化
    @Keep
    public static void init(Application context, String appId, boolean test) {
        if (!support) return;
        if (TextUtils.isEmpty(appId)) return;
        MediationInitializer.init(context, appId, test);
    }

    public static boolean support() {
        return support;
    }
}
