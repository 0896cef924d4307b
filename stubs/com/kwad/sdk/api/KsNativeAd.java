// Stand-in for the Kuaishou (kwad) SDK: one native (self-rendered) ad. A test creates it with its
// images and queues it with KsLoadManager.queueNativeAd.
package com.kwad.sdk.api;

import java.util.List;

/** One native ad: its images. */
public class KsNativeAd {
    private final List<KsImage> imageList;

    public KsNativeAd(List<KsImage> imageList) {
        this.imageList = imageList;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }
}
