// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the user's privacy choices.
package com.mediamain.android.controller;

/** Stand-in for the FoxADX user data controller (one instance). */
public final class FoxUserDataController {

    private static FoxUserDataController instance;

    private boolean userAgree;
    private boolean appList;

    public static synchronized FoxUserDataController getInstance() {
        if (instance == null) {
            instance = new FoxUserDataController();
        }
        return instance;
    }

    /** Called by FoxSDK.reset: the next getInstance starts from the defaults. */
    public static synchronized void reset() {
        instance = null;
    }

    public void setUserAgree(boolean agree) {
        userAgree = agree;
    }

    public void setApp_list(boolean allowed) {
        appList = allowed;
    }

    /** Test hook. */
    public boolean isUserAgree() {
        return userAgree;
    }

    /** Test hook. */
    public boolean isApp_list() {
        return appList;
    }
}
