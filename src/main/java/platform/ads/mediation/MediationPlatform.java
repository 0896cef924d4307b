package platform.ads.mediation;

/**
 * The Windmill mediation platform, as WindMillInit registers it with
 * {@link platform.ads.config.PlatformRegistry} once the Windmill SDK is present.
 */
public class MediationPlatform {
    /**
     * Holds no state; one instance stands for the platform.
     */
    public MediationPlatform() {
    }
}
