// Stand-in for the Kuaishou (kwad) SDK: one image of a native ad, with its URL and size.
package com.kwad.sdk.api;

/** One native-ad image. */
public class KsImage {
    private final String imageUrl;
    private final int width;
    private final int height;

    public KsImage(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
