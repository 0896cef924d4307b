/*
 * Extends the base ad holder with a nullable poster image view for image ads. It adds a final
 * getter and setter next to the public field.
 */
package app.viewholder;

import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

/**
 * 类功能描述：图片广告Holder
 */
public final class ImageAdViewHolder extends AdViewHolder {
    @Nullable
    public ImageView posterView;

    public ImageAdViewHolder() {
    }

    @Nullable
    public final ImageView getPosterView() {
        return this.posterView;
    }

    public final void setPosterView(@Nullable ImageView posterView) {
        this.posterView = posterView;
    }

}
