/*
 * Holds every registered mediation platform in registration order; register and getPlatforms both
 * lock the class, so threads can register and read at the same time.
 */
package platform.ads.config;

import java.util.ArrayList;
import java.util.List;

import platform.ads.mediation.MediationPlatform;

/** The ad platforms registered so far, in order. */
public final class PlatformRegistry {
    private static final List<MediationPlatform> PLATFORMS = new ArrayList<>();

    private PlatformRegistry() {
    }

    public static synchronized void register(MediationPlatform platform) {
        PLATFORMS.add(platform);
    }

    public static synchronized List<MediationPlatform> getPlatforms() {
        // A copy, so callers iterate without holding the lock while others register.
        return new ArrayList<>(PLATFORMS);
    }
}
