package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.windmill.sdk.models.AdInfo;

import java.util.List;

/**
 * Stand-in for the native ad data the Windmill SDK hands out for a queued (test) ad: a
 * self-rendered single-image ad with no creative texts. connectAdToView renders it through the
 * app's renderer into the container and reports it rendered and exposed; clicks and the dislike
 * choice happen when a test calls {@link #performClick()} and {@link #dislike(int, String)}.
 */
public class StubNativeAdData implements WMNativeAdData {
    /** Pattern type of a single large image. */
    public static final int PATTERN_IMAGE = 2;

    private final AdInfo adInfo;
    private NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    public StubNativeAdData(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Self-rendered: nothing renders by itself. */
    @Override
    public void render() {
    }

    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getCTAText() {
        return null;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void startVideo() {
    }

    @Override
    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    /** Builds the ad view with the renderer, puts it in the container, then reports render and exposure. */
    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender<WMNativeAdData> render) {
        Context context = activity != null ? activity : container.getContext();
        View view = render.createView(context, getAdPatternType());
        render.renderAdView(view, this);
        container.removeAllViews();
        container.addView(view);
        if (interactionListener != null) {
            interactionListener.onADRenderSuccess(adInfo, container, container.getWidth(), container.getHeight());
            interactionListener.onADExposed(adInfo);
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaView) {
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }

    @Override
    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View disLikeView) {
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    /** Test hook: the user clicks the rendered ad. */
    public void performClick() {
        if (interactionListener != null) interactionListener.onADClicked(adInfo);
    }

    /** Test hook: the user picks a dislike option (which closes the ad). */
    public void dislike(int position, String option) {
        if (dislikeCallback != null) dislikeCallback.b(position, option, false);
    }
}
