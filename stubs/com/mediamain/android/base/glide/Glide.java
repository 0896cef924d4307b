// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the SDK's bundled image loader
// switch (not Bumptech's Glide).
package com.mediamain.android.base.glide;

/** Stand-in for the FoxADX image loader switch. */
public final class Glide {

    private static boolean modulesEnabled = true;

    private Glide() {
    }

    public static void setModulesEnabled(boolean enabled) {
        modulesEnabled = enabled;
    }

    /** Test hook. */
    public static boolean isModulesEnabled() {
        return modulesEnabled;
    }
}
