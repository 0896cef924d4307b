// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): its constants.
package com.mediamain.android.adx.base;

/** Stand-in for the FoxADX constants. */
public final class FoxADXConstant {

    private FoxADXConstant() {
    }

    /** Currency of a win price. */
    public enum CURRENCY {
        RMB
    }
}
