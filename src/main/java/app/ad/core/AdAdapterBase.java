package app.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ad.AdView;
import app.ad.util.ActivityHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import selviria.ad.core.cache.AdCacheHelper;
import selviria.ad.data.AdConfig;
import selviria.ad.repository.AdConfigManager;

/**
 * Base of the ad adapters the ad loader creates (Baidu, Windmill...). The loader calls
 * {@link #create}, then {@link #loadAD}, and learns the outcome through the event functions it
 * sets (onLoadSuccess, onLoadFail, onShow, onClick, onClose, onRenderSuccess, onPlayEnd,
 * onReward); exposures, clicks and prices are also reported through AdConfigManager.
 */
public class AdAdapterBase implements AdView {
    public static final String EVENT_EXPOSURE = "ad_exposure";
    public static final String EVENT_CLICK = "ad_click";
    public static final String EVENT_PRICE = "ad_price";

    /**
     * Default for every event function. An event the loader never set is then a no-op rather than
     * a null call.
     */
    private static final Function0<Unit> NOTHING = () -> Unit.INSTANCE;

    /** The config the loader requests this ad with: getScript().getContentObj(). */
    public static class Script {
        private final AdConfig contentObj;

        public Script(AdConfig contentObj) {
            this.contentObj = contentObj;
        }

        public AdConfig getContentObj() {
            return contentObj;
        }
    }

    private String sspName;
    private String posId;
    private int adType;
    private int loadTimeout;
    private String requestId;
    private Script script;
    private Activity hostActivity;
    private int materialType;

    /** Fallback activity: the current one when this adapter was made. */
    public Activity activity = ActivityHolder.currentActivity();
    /** Ad size in dp, set by the loader. */
    public int mWidth;
    public int mHeight;
    /** Mediation app id, set by the loader. */
    public String mAppId;

    /**
     * True from create until a load success, a load failure or a cache hit.
     */
    private boolean loading;
    private int loadType;
    private boolean fromCache;
    private int errorCode;
    private String errorMsg;
    private ViewGroup container;
    private boolean showAdWhenReady;
    private ViewGroup renderedView;
    /**
     * These three flags are only ever set to true in this class; nothing here resets them.
     */
    private boolean showRequested;
    private boolean requestFinished;
    private boolean destroyed;

    /**
     * The setters store what they are given. A null function makes the matching notify or callback
     * method throw, so pass NOTHING to clear one.
     */
    private Function0<Unit> onLoadSuccess = NOTHING;
    private Function0<Unit> onLoadFail = NOTHING;
    private Function0<Unit> onShow = NOTHING;
    private Function0<Unit> onClick = NOTHING;
    private Function0<Unit> onClose = NOTHING;
    private Function0<Unit> onRenderSuccess = NOTHING;
    private Function0<Unit> onPlayEnd = NOTHING;
    private Function0<Unit> onReward = NOTHING;

    // ---- AdView ----

    /** Stores the placement and marks the request as loading. */
    @Override
    public AdView create(String posId, String sspName, int type) {
        this.posId = posId;
        this.sspName = sspName;
        this.adType = type;
        this.loading = true;
        return this;
    }

    /** Stores the container to show in and whether to show as soon as the ad is loaded. */
    @Override
    public void loadAD(ViewGroup container, boolean showWhenReady) {
        this.container = container;
        this.showAdWhenReady = showWhenReady;
    }

    @Override
    public void destroy() {
        // Drops the view references so the adapter holds no views afterwards. The other state and
        // the event functions are kept.
        destroyed = true;
        container = null;
        renderedView = null;
    }

    // ---- outcomes, as the adapters report them ----

    public void notifyLoadSuccess() {
        // Loading is cleared before the event function runs, so the loader sees isLoading() as
        // false inside it.
        loading = false;
        onLoadSuccess.invoke();
    }

    public void notifyLoadFailed() {
        loading = false;
        onLoadFail.invoke();
    }

    /** The ad is served from the preload cache: no request is made. */
    public void onCacheHit() {
        // Marks the state only. onLoadSuccess is not invoked here; onRequestReady does that.
        fromCache = true;
        loading = false;
    }

    public void onCacheMiss() {
        fromCache = false;
    }

    /** A cached ad's material is ready: same as {@link #onCacheHit}. */
    public void onMaterialReady() {
        onCacheHit();
    }

    /** The ad is ready without a request (cached): reported as a load success. */
    public void onRequestReady() {
        notifyLoadSuccess();
    }

    /** The loader asked to show the ad. */
    public void requestAdShow() {
        showRequested = true;
    }

    public void requestVideoShow() {
        requestAdShow();
    }

    /** The ad was exposed; extra holds the mediation fields (price, platform, ad id). */
    public void callbackExposed(Map<String, String> extra) {
        report(EVENT_EXPOSURE, extra);
        onShow.invoke();
    }

    public void callbackClicked(Map<String, String> extra) {
        report(EVENT_CLICK, extra);
        onClick.invoke();
    }

    public void callbackClosed() {
        onClose.invoke();
    }

    /** A video played to its end. */
    public void callbackPlayed() {
        onPlayEnd.invoke();
    }

    public void callbackRewarded() {
        onReward.invoke();
    }

    /** Reports the price event with this level. */
    public void trackPrice(int level) {
        // The map is immutable, but report copies it before adding fields, so this is fine.
        report(EVENT_PRICE, Collections.singletonMap("level", level));
    }

    /** The user is done with the ad (clicked or closed it). */
    public void onRequestFinish() {
        requestFinished = true;
    }

    private void report(String event, Map<String, ?> extra) {
        // Copied so the caller's map, which may be immutable, is never changed. Config report data
        // goes in after, so it overrides extra fields with the same key.
        Map<String, Object> fields = new LinkedHashMap<>(extra);
        // Without a script or config, only the extra fields are reported.
        if (script != null && script.getContentObj() != null) {
            fields.putAll(script.getContentObj().getReportData());
        }
        AdConfigManager.report(event, sspName, adType, posId, requestId, fields);
    }

    // ---- cached ads ----

    /** Takes the ad preloaded for this position out of the cache; null when there is none. */
    public Object getCachedAd() {
        // Looked up by posId, which is null until create or setPosId has run.
        return AdCacheHelper.getCachedAd(posId);
    }

    /** Same as {@link #getCachedAd}, for rewarded videos. */
    public Object getCachedReward() {
        // Same cache and key as getCachedAd, so both draw from one pool per position.
        return AdCacheHelper.getCachedAd(posId);
    }

    // ---- properties ----

    public String getSspName() {
        return sspName;
    }

    public void setSspName(String sspName) {
        this.sspName = sspName;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Script getScript() {
        return script;
    }

    public void setScript(Script script) {
        this.script = script;
    }

    /** The activity the loader shows the ad in. */
    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /** Same as {@link #getHostActivity}. */
    public Activity getInitActivity() {
        return hostActivity;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** 2 when served from the preload cache. */
    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** The container given to {@link #loadAD}. */
    public ViewGroup getContainer() {
        return container;
    }

    /** Same as {@link #getContainer}. */
    public ViewGroup getParentContainer() {
        return container;
    }

    public boolean isShowAdWhenReady() {
        return showAdWhenReady;
    }

    /** The view the ad was rendered into. */
    public ViewGroup getRenderedView() {
        return renderedView;
    }

    public void setRenderedView(ViewGroup renderedView) {
        this.renderedView = renderedView;
    }

    public boolean isShowRequested() {
        return showRequested;
    }

    public boolean isRequestFinished() {
        return requestFinished;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // ---- event functions, set by the loader ----

    public Function0<Unit> getOnLoadSuccess() {
        return onLoadSuccess;
    }

    public void setOnLoadSuccess(Function0<Unit> onLoadSuccess) {
        this.onLoadSuccess = onLoadSuccess;
    }

    public Function0<Unit> getOnLoadFail() {
        return onLoadFail;
    }

    public void setOnLoadFail(Function0<Unit> onLoadFail) {
        this.onLoadFail = onLoadFail;
    }

    public Function0<Unit> getOnShow() {
        return onShow;
    }

    public void setOnShow(Function0<Unit> onShow) {
        this.onShow = onShow;
    }

    public Function0<Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    public Function0<Unit> getOnClose() {
        return onClose;
    }

    public void setOnClose(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    public Function0<Unit> getOnRenderSuccess() {
        return onRenderSuccess;
    }

    public void setOnRenderSuccess(Function0<Unit> onRenderSuccess) {
        this.onRenderSuccess = onRenderSuccess;
    }

    public Function0<Unit> getOnPlayEnd() {
        return onPlayEnd;
    }

    public void setOnPlayEnd(Function0<Unit> onPlayEnd) {
        this.onPlayEnd = onPlayEnd;
    }

    public Function0<Unit> getOnReward() {
        return onReward;
    }

    public void setOnReward(Function0<Unit> onReward) {
        this.onReward = onReward;
    }
}
