package selviria.ad.repository;

import com.zm.base.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import report.ReportServer;

/**
 * The ad layer's reports to the report server, and the preload switches from the settings
 * (R.array.setting_preload, items "sspName:adType").
 */
public final class AdConfigManager {
    public static final String EVENT_APPLY_CACHE = "ad_apply_cache";
    public static final String EVENT_NO_CACHE = "ad_no_cache";
    public static final String EVENT_RENDER_SUCCESS = "ad_render_success";
    public static final String EVENT_PRELOAD_FAIL = "ad_preload_fail";
    public static final String EVENT_PRELOAD_SUCCESS = "ad_preload_success";

    private AdConfigManager() {
    }

    /** True when the settings switch preloading on for this ssp and ad type. */
    public static boolean checkIsPreload(String sspName, int adType) {
        // Example: sspName "a" with adType 3 matches only the item "a:3"; case and spaces count.
        String wanted = sspName + ":" + adType;
        // Reads the array on each call; no match, or an empty array, gives false.
        for (String item : BaseApplication.app().getResources()
                .getStringArray(com.solmevan.wanqianyy.R.array.setting_preload)) {
            if (item.equals(wanted)) return true;
        }
        return false;
    }

    /** A preloaded ad was taken from the cache for this request. */
    public static void reportApplyCache(String sspName, int adType, String requestId, String posId) {
        // This event carries no report data.
        report(EVENT_APPLY_CACHE, sspName, adType, posId, requestId, null);
    }

    /** Preloading is on but the cache held no usable ad for this request. */
    public static void reportNoS(String sspName, int adType, String requestId, Map<String, ?> reportData) {
        // This event has no pos_id field; the report data fills in the rest.
        report(EVENT_NO_CACHE, sspName, adType, null, requestId, reportData);
    }

    public static void reportRenderSuccess(String sspName, int adType, String posId, String requestId,
                                           Map<String, ?> reportData) {
        report(EVENT_RENDER_SUCCESS, sspName, adType, posId, requestId, reportData);
    }

    /**
     * A preload failed. failCode and failDetail say what failed: the error code and message, or,
     * for a producer, its id and platform name.
     */
    public static void reportPreFail(Object failCode, Object failDetail, String posId, int adType,
                                     Map<String, ?> reportData) {
        Map<String, Object> fields = new LinkedHashMap<>();
        // fail_code and fail_detail go in first, so a reportData key with the same name replaces
        // them.
        fields.put("fail_code", failCode);
        fields.put("fail_detail", failDetail);
        // There is no ssp or request_id here, because common leaves out null fields.
        fields.putAll(common(null, adType, posId, null, reportData));
        ReportServer.receive(EVENT_PRELOAD_FAIL, fields);
    }

    /** A preload returned count ads. */
    public static void reportPreApplySuccess(int count, String posId, int adType, Map<String, ?> reportData) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("count", count);
        fields.putAll(common(null, adType, posId, null, reportData));
        ReportServer.receive(EVENT_PRELOAD_SUCCESS, fields);
    }

    /** An ad event (exposure, click, price...) with the ad's ids and the event's own fields. */
    public static void report(String event, String sspName, int adType, String posId, String requestId,
                              Map<String, ?> extra) {
        // extra goes in last, so its keys override ssp, ad_type, pos_id and request_id.
        ReportServer.receive(event, common(sspName, adType, posId, requestId, extra));
    }

    private static Map<String, Object> common(String sspName, int adType, String posId, String requestId,
                                              Map<String, ?> extra) {
        // LinkedHashMap keeps the field order: ssp, ad_type, pos_id, request_id, then the extras.
        Map<String, Object> fields = new LinkedHashMap<>();
        if (sspName != null) fields.put("ssp", sspName);
        // ad_type is always present, since an int cannot be null.
        fields.put("ad_type", adType);
        if (posId != null) fields.put("pos_id", posId);
        if (requestId != null) fields.put("request_id", requestId);
        if (extra != null) fields.putAll(extra);
        return fields;
    }
}
