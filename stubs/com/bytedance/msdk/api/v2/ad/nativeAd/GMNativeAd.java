package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.base.ShowEcpm;

/**
 * Stand-in for the GroMore SDK's native ad GMNativeAd: only the shown ad's eCPM info, null when
 * there is none.
 */
public class GMNativeAd {
    private final ShowEcpm showEcpm;

    public GMNativeAd(ShowEcpm showEcpm) {
        this.showEcpm = showEcpm;
    }

    public ShowEcpm getShowEcpm() {
        return showEcpm;
    }
}
