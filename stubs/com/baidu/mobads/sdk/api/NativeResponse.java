// Stand-in for the Baidu mobads SDK: one feed ad delivered by BaiduNativeManager. A test creates it
// with its image URL and queues it with BaiduNativeManager.queueAd.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** One feed ad: its image, and whether it can still be shown. */
public class NativeResponse {
    private final String imageUrl;
    private boolean available = true;

    public NativeResponse(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** True until the test expires the ad. */
    public boolean isAdAvailable(Context context) {
        return available;
    }

    /** Test hook: the ad expires, isAdAvailable answers false from now on. */
    public void expire() {
        available = false;
    }
}
