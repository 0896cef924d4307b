/*
 * Holds nullable references to an ad's title and description text views, for ad code to fill after
 * looking them up. The fields are public and also reachable through final getters and setters. The
 * class can be used on its own or extended, as the image holder does to add a poster view.
 */
package app.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

/**
 * 类功能描述：广告Holder基类
 */
public class AdViewHolder {
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView descView;

    public AdViewHolder() {
    }

    public final void setIconView(@Nullable ImageView iconView) {
    }

    public final void setPlayButton(@Nullable Button playButton) {
    }

    public final void setPauseButton(@Nullable Button pauseButton) {
    }

    public final void setStopButton(@Nullable Button stopButton) {
    }

    @Nullable
    public final TextView getTitleView() {
        return this.titleView;
    }

    public final void setTitleView(@Nullable TextView titleView) {
        this.titleView = titleView;
    }

    @Nullable
    public final TextView getDescView() {
        return this.descView;
    }

    public final void setDescView(@Nullable TextView descView) {
        this.descView = descView;
    }

    public final void setCtaView(@Nullable TextView ctaView) {
    }
}
