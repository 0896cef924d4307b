package com.bytedance.msdk.api.base;

/**
 * Stand-in for the GroMore SDK's TTLoadBase (base of its loaded ads): only the shown ad's eCPM info,
 * null when there is none.
 */
public class TTLoadBase {
    private final ShowEcpm showEcpm;

    public TTLoadBase(ShowEcpm showEcpm) {
        this.showEcpm = showEcpm;
    }

    public ShowEcpm getShowEcpm() {
        return showEcpm;
    }
}
