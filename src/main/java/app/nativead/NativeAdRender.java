/*
 * Renders Windmill native ads into inflated layouts. createView inflates and caches one view per
 * style type and detaches it from any earlier parent. renderAdView then finds child views by
 * resource name and fills the icon, text, logo and choice widgets. It picks the visible media area
 * by pattern type and binds clicks, images or video playback through the ad data. createView must
 * run before renderAdView, because it stores the context used for every lookup and for image
 * loading. The play, pause, stop and CTA buttons from the latest render are kept in fields so the
 * video listener and updateCtaText can reach them.
 */
package app.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.util.ResourceUtil;

/**
 * 类功能描述：原生广告渲染类
 */
public class NativeAdRender implements WMNativeAdRender<WMNativeAdData> {
    /**
     * One inflated view per type key, reused on every later createView call with that key, so a
     * second render of the same type overwrites the first ad's content.
     */
    public final Map<Integer, View> viewCache = new HashMap<>();
    public Context context;
    public Button playButton;
    public Button pauseButton;
    public Button stopButton;
    public Button ctaButton;

    /**
     * 根据广告类型，创建 view
     */
    public View createView(Context context, int type) {
        Log.d("lance", "---------createView----------" + type);
        // Stored for renderAdView, which uses it for every resource lookup, for Glide and for
        // binding the ad data.
        this.context = context;
        View view = viewCache.get(type);
        if (view == null) {
            switch (type) {
                // Because default falls through into case 0, any type other than 1 gets the normal
                // layout. For example, type 5 inflates a separate normal view that is cached under
                // key 5.
                default:
                case 0://常规样式
                    view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ad_wind_item_normal"), null);
                    break;
                case 1://极简样式
                    view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ad_wind_item_small"), null);
                    break;
            }
            viewCache.put(type, view);
        }
        // A cached view may still sit inside the container it was added to last time. Detaching it
        // lets the caller add it again, since Android throws when adding a view that already has a
        // parent.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        return view;
    }

    public void renderAdView(View view, WMNativeAdData nativeAdData) {
        Log.d("lance", "renderAdView:" + nativeAdData.getTitle());
        ImageView iconImg = view.findViewById(ResourceUtil.getResId(context, "ad_img_logo"));
        ImageView adLogo = view.findViewById(ResourceUtil.getResId(context, "ad_channel_ad_logo"));
        RelativeLayout adChoiceContainer = view.findViewById(ResourceUtil.getResId(context, "ad_channel_ad_choice"));
        ImageView closeButton = view.findViewById(ResourceUtil.getResId(context, "ad_iv_dislike"));
        TextView descText = view.findViewById(ResourceUtil.getResId(context, "ad_text_desc"));
        View videoContainer = view.findViewById(ResourceUtil.getResId(context, "ad_video_btn_container"));
        // These fields are overwritten on each render, so they always point at the buttons of the
        // view rendered last.
        playButton = view.findViewById(ResourceUtil.getResId(context, "ad_btn_play"));
        pauseButton = view.findViewById(ResourceUtil.getResId(context, "ad_btn_pause"));
        stopButton = view.findViewById(ResourceUtil.getResId(context, "ad_btn_stop"));

        FrameLayout mediaView = view.findViewById(ResourceUtil.getResId(context, "ad_media_layout"));
        ImageView posterImg = view.findViewById(ResourceUtil.getResId(context, "ad_img_poster"));

        LinearLayout imageContainer = view.findViewById(ResourceUtil.getResId(context, "ad_native_3img_ad_container"));
        ImageView image1 = view.findViewById(ResourceUtil.getResId(context, "ad_img_1"));
        ImageView image2 = view.findViewById(ResourceUtil.getResId(context, "ad_img_2"));
        ImageView image3 = view.findViewById(ResourceUtil.getResId(context, "ad_img_3"));

        TextView titleText = view.findViewById(ResourceUtil.getResId(context, "ad_text_title"));
        ctaButton = view.findViewById(ResourceUtil.getResId(context, "ad_btn_cta"));

        // An ad without an icon hides it, so a reused view keeps no icon of an earlier ad.
        if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            iconImg.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(nativeAdData.getIconUrl()).into(iconImg);
        } else {
            iconImg.setVisibility(View.GONE);
        }
        // Null or empty titles and descriptions fall back to fixed placeholder texts, so neither
        // text view is left blank.
        titleText.setText(!TextUtils.isEmpty(nativeAdData.getTitle()) ? nativeAdData.getTitle() : "点开有惊喜");
        descText.setText(!TextUtils.isEmpty(nativeAdData.getDesc()) ? nativeAdData.getDesc() : "听说点开它的人都交了好运!");

        if (nativeAdData.getAdLogo() != null) {
            adLogo.setVisibility(View.VISIBLE);
            adLogo.setImageBitmap(nativeAdData.getAdLogo());
        } else {
            adLogo.setVisibility(View.GONE);
        }

        if (nativeAdData.getAdChoice() != null) {
            adChoiceContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps a reused container from piling up choice views from earlier
            // ads.
            adChoiceContainer.removeAllViews();
            adChoiceContainer.addView(nativeAdData.getAdChoice());
        } else {
            adChoiceContainer.setVisibility(View.GONE);
        }

        // The root view is clickable for every pattern. The creative list also holds the CTA
        // button, and both lists are handed to the ad data for interaction binding.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(ctaButton);
        creativeViews.add(view);

        List<ImageView> imageViews = new ArrayList<>();
        int patternType = nativeAdData.getAdPatternType();
        Log.d("lance", "patternType:" + patternType);
        // Patterns 1 and 2 show the single poster image and pattern 3 shows the three-image row.
        // Any other value changes no visibility here and leaves imageViews empty.
        switch (patternType) {
            case 1:
            case 2:
                posterImg.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                mediaView.setVisibility(View.GONE);
                clickViews.add(posterImg);
                imageViews.add(posterImg);
                break;
            case 3://三图
                imageContainer.setVisibility(View.VISIBLE);
                posterImg.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                mediaView.setVisibility(View.GONE);
                clickViews.add(imageContainer);
                imageViews.add(image1);
                imageViews.add(image2);
                imageViews.add(image3);
                break;
        }

        nativeAdData.bindViewForInteraction(context, view, clickViews, creativeViews, closeButton);

        // Images are bound only when a pattern above filled the list. Otherwise pattern 4 switches
        // to the media view with player buttons, and any other pattern binds no media and keeps
        // the visibilities left from earlier renders.
        if (!imageViews.isEmpty()) {
            nativeAdData.bindImageViews(context, imageViews, 0);
        } else {
            if (patternType == 4) {
                posterImg.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
                nativeAdData.bindMediaView(context, mediaView);
                //自己的播放器控件处理
                videoContainer.setVisibility(View.VISIBLE);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The match runs against the fields, so the buttons compared are those
                        // found in the latest renderAdView call.
                        if (v == playButton) {
                            nativeAdData.startVideo();
                        } else if (v == pauseButton) {
                            nativeAdData.pauseVideo();
                        } else if (v == stopButton) {
                            nativeAdData.stopVideo();
                        }

                    }
                };
                playButton.setOnClickListener(listener);
                pauseButton.setOnClickListener(listener);
                stopButton.setOnClickListener(listener);
            }
        }

        //处理cta按钮的显示和更新
        String ctaText = nativeAdData.getCTAText();
        Log.d("lance", "ctaText:" + ctaText);
        updateCtaText(ctaText);


    }

    /**
     * ctaButton文案更新，无文案时隐藏
     */
    public void updateCtaText(String ctaText) {
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the
            // surrounding views do not shift when an ad has no CTA text.
            ctaButton.setVisibility(View.INVISIBLE);
        }

    }
}
