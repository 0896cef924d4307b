package selviria.ad.data;

import java.util.Collections;
import java.util.Map;

/**
 * One placement's configuration as the ad loader hands it to an ad: the position id, the ad type,
 * how many ads to preload and apply, and the fields every report about this placement carries.
 */
public class AdConfig {
    private final String posid;
    private final int adtype;
    /**
     * Boxed so that null can mean the config does not say; unboxing a null throws.
     */
    private Integer preload;
    private Integer preapply;
    /**
     * The default empty map cannot be modified, so callers must not put into it.
     */
    private Map<String, String> reportData = Collections.emptyMap();

    public AdConfig(String posid, int adtype) {
        this.posid = posid;
        this.adtype = adtype;
    }

    public String getPosid() {
        return posid;
    }

    public int getAdtype() {
        return adtype;
    }

    /** Number of ads to preload; null when the config does not say. */
    public Integer getPreload() {
        return preload;
    }

    public void setPreload(Integer preload) {
        this.preload = preload;
    }

    /** Number of preloaded ads to apply; null when the config does not say. */
    public Integer getPreapply() {
        return preapply;
    }

    public void setPreapply(Integer preapply) {
        this.preapply = preapply;
    }

    /** Extra fields added to every report about this placement. */
    public Map<String, String> getReportData() {
        return reportData;
    }

    public void setReportData(Map<String, String> reportData) {
        // Stores the map as given, so later changes to it show up in every report.
        this.reportData = reportData;
    }
}
