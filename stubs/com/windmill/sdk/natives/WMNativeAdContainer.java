package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Windmill SDK native container: the frame a self-rendered ad is bound into.
 */
public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
