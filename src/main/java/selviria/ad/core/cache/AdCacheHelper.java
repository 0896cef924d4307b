package selviria.ad.core.cache;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import selviria.ad.data.AdConfig;

/**
 * The one cache of preloaded ads, keyed by position id. Preloads put ads in; a request for the same
 * position takes the oldest one out, so each cached ad is used once.
 */
public final class AdCacheHelper {
    private static final Map<String, ArrayDeque<Object>> CACHE = new HashMap<>();

    private AdCacheHelper() {
    }

    /** Keeps ad for later requests of config's position. */
    public static synchronized void cacheAd(AdConfig config, Object ad) {
        // One first-in, first-out queue per posid. ArrayDeque rejects null, so a null ad throws
        // NullPointerException.
        CACHE.computeIfAbsent(config.getPosid(), k -> new ArrayDeque<>()).add(ad);
    }

    /** Takes the oldest ad cached for posId out of the cache; null when there is none. */
    public static synchronized Object getCachedAd(String posId) {
        ArrayDeque<Object> ads = CACHE.get(posId);
        // poll leaves an emptied queue in the map, and a later cacheAd reuses it.
        return ads == null ? null : ads.poll();
    }
}
