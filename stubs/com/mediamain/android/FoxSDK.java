// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the SDK entry point. init keeps
// the application and the config; ads come only from FoxNativeAdHelper.queueAd.
package com.mediamain.android;

import android.app.Application;

import com.mediamain.android.base.config.FoxConfig;
import com.mediamain.android.controller.FoxUserDataController;
import com.mediamain.android.view.holder.FoxNativeAdHelper;

/** Stand-in for the FoxADX SDK entry point. */
public final class FoxSDK {

    private static Application app;
    private static FoxConfig config;
    private static int initCount;

    private FoxSDK() {
    }

    public static String getSDKName() {
        return "FoxADX";
    }

    public static String getSDKVersion() {
        return "1.0.0-stub";
    }

    public static synchronized void init(Application application, FoxConfig foxConfig) {
        app = application;
        config = foxConfig;
        initCount++;
    }

    /** The application given to init, or null before init (loads then fail). */
    public static synchronized Application getContext() {
        return app;
    }

    /** Test hook: the config of the last init, or null. */
    public static synchronized FoxConfig getConfig() {
        return config;
    }

    /** Test hook: how many times init was called. */
    public static synchronized int getInitCount() {
        return initCount;
    }

    /** Test hook: back to the state before any init, with no queued ads and default user data. */
    public static synchronized void reset() {
        app = null;
        config = null;
        initCount = 0;
        FoxNativeAdHelper.clearQueue();
        FoxUserDataController.reset();
    }
}
