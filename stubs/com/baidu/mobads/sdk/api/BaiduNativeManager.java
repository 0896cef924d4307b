// Stand-in for the Baidu mobads SDK: the feed (native) ad loader. A load answers no fill through
// FeedAdListener.onNoAd unless a test queued a NativeResponse for the placement id; callbacks come
// later on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads feed ads for one placement id. */
public class BaiduNativeManager {
    /** The code onNoAd gets when nothing was queued. */
    public static final int NO_FILL_CODE = 3040001;

    private static final QueuedAds<NativeResponse> QUEUE = new QueuedAds<>();

    private final String placementId;

    /** Feed load callbacks. */
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errCode, String errMessage);

        void onNoAd(int errCode, String errMessage);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Answers with the oldest queued response for the placement, or onNoAd. */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        QUEUE.load(placementId, response -> {
            List<NativeResponse> list = new ArrayList<>();
            list.add(response);
            listener.onNativeLoad(list);
        }, () -> listener.onNoAd(NO_FILL_CODE, "no fill"));
    }

    /** Test hook: the next feed load for the placement delivers this response. */
    public static void queueAd(String placementId, NativeResponse response) {
        QUEUE.add(placementId, response);
    }

    /** Test hook: forget all queued responses. */
    public static void reset() {
        QUEUE.clear();
    }
}
