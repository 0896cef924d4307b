// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the served ad's data.
package com.mediamain.android.adx.base;

/** Stand-in for a served FoxADX ad's data: the slot it was served for and its eCPM. */
public final class FoxADXADBean {

    private final int slotId;
    private final int ecpm;

    public FoxADXADBean(int slotId, int ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    /** Test hook. */
    public int getSlotId() {
        return slotId;
    }

    /** Test hook. */
    public int getEcpm() {
        return ecpm;
    }
}
