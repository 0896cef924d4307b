package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.List;

/**
 * Stand-in for the Windmill SDK native ad data: one loaded native ad, self-rendered through a
 * {@link WMNativeAdRender} or, for express ads, rendered by itself.
 */
public interface WMNativeAdData {
    void render();

    View getAdChoice();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getCTAText();

    void destroy();

    void pauseVideo();

    void stopVideo();

    void startVideo();

    int getAdPatternType();

    void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender<WMNativeAdData> render);

    void bindMediaView(Context context, ViewGroup mediaView);

    void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View disLikeView);

    boolean isExpressAd();

    void setInteractionListener(NativeAdInteractionListener listener);

    void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);

    Bitmap getAdLogo();

    /** Shown, clicked and rendered events of a native ad. */
    interface NativeAdInteractionListener {
        void onADClicked(AdInfo adInfo);

        void onADError(AdInfo adInfo, WindMillError error);

        void onADExposed(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    /** The dislike dialog; onSelected gets the option the user picked. */
    interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String option, boolean enforce);

        void onShow();
    }

    /** Video play events (no member is called here). */
    interface NativeADMediaListener {
    }

    /** App download events (no member is called here). */
    interface AppDownloadListener {
    }
}
