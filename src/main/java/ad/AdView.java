package ad;

import android.view.ViewGroup;

/**
 * One ad placement as the ad loader drives it: create starts the request, loadAD gives the
 * container to show in, destroy releases it.
 */
public interface AdView {
    /** Starts the request for the placement posId on the ssp sspName; returns this ad. */
    AdView create(String posId, String sspName, int type);

    /** Gives the container the ad shows in; showWhenReady asks to show as soon as it is loaded. */
    void loadAD(ViewGroup container, boolean showWhenReady);

    /**
     * Releases the placement; the loader is done with it after this.
     */
    void destroy();
}
