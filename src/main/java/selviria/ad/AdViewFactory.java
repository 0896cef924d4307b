package selviria.ad;

import android.app.Application;

/**
 * Holds the application for the ad layer; MyApplication sets {@link #app} in onCreate (the same
 * Application as BaseApplication.app()).
 */
public final class AdViewFactory {
    /**
     * Null until it is set; getApp() returns whatever was last assigned.
     */
    public static Application app;

    private AdViewFactory() {
    }

    public static Application getApp() {
        return app;
    }
}
