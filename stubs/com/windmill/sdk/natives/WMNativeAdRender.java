package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Windmill SDK native renderer: the app builds the ad view and fills it.
 */
public interface WMNativeAdRender<T> {
    View createView(Context context, int type);

    void renderAdView(View view, T nativeAdData);
}
