// Stand-in for the Kuaishou (kwad) SDK: an ad request for one position id, with the number of ads
// wanted and the expected view size.
package com.kwad.sdk.api;

/** One ad request: position id, ad count, expected size in pixels. */
public class KsScene {
    private final long posId;
    private int adNum = 1;
    private int width;
    private int height;

    KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Builds a scene for a position id. */
    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
