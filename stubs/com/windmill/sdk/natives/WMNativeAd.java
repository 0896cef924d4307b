package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Windmill SDK native ad loader. loadAd answers on the main looper: it takes up
 * to the request's ad count of ads a test queued for the placement ({@link WindMillAd#queueAd}),
 * one {@link StubNativeAdData} each, and reports onFeedAdLoad; with none queued it answers no fill
 * through onError.
 */
public class WMNativeAd {
    /** Load outcome of a native request. */
    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final Context context;
    private final WMNativeAdRequest request;
    private List<WMNativeAdData> nativeADDataList;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        String placementId = request.getPlacementId();
        List<WMNativeAdData> filled = new ArrayList<>();
        AdInfo info;
        while (filled.size() < Math.max(1, request.getAdCount())
                && (info = WindMillAd.takeQueuedAd(placementId)) != null) {
            filled.add(new StubNativeAdData(info));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled.isEmpty()) {
                listener.onError(WindMillError.ERROR_NO_FILL, placementId);
            } else {
                nativeADDataList = filled;
                listener.onFeedAdLoad(placementId);
            }
        });
    }

    /** The ads of the last filled load, or null before one. */
    public List<WMNativeAdData> getNativeADDataList() {
        return nativeADDataList;
    }
}
