package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

import java.util.List;

/**
 * Stand-in for the native ad data the Windmill SDK hands out for a queued (test) ad: a
 * self-rendered ad with the creative a test queued with it, or a single-image ad with no creative
 * texts when none was. connectAdToView renders it through the
 * app's renderer into the container and reports it rendered and exposed; clicks and the dislike
 * choice happen when a test calls {@link #performClick()} and {@link #dislike(int, String)}.
 */
public class StubNativeAdData implements WMNativeAdData {
    /** Pattern type of a single large image. */
    public static final int PATTERN_IMAGE = 2;

    /** Creative of a queued native ad: what the app's renderer reads. */
    public static final class Creative {
        final String title, desc, iconUrl, ctaText;
        final int patternType;

        public Creative(String title, String desc, String iconUrl, String ctaText, int patternType) {
            this.title = title;
            this.desc = desc;
            this.iconUrl = iconUrl;
            this.ctaText = ctaText;
            this.patternType = patternType;
        }
    }

    private final AdInfo adInfo;
    private final Creative creative;
    private NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    public StubNativeAdData(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.creative = WindMillAd.creativeOf(adInfo);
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
        return creative == null ? null : creative.title;
    }

    @Override
    public String getDesc() {
        return creative == null ? null : creative.desc;
    }

    @Override
    public String getIconUrl() {
        return creative == null ? null : creative.iconUrl;
    }

    @Override
    public String getCTAText() {
        return creative == null ? null : creative.ctaText;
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
        return creative == null ? PATTERN_IMAGE : creative.patternType;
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
        if (dislikeCallback != null) dislikeCallback.onSelected(position, option, false);
    }
}
