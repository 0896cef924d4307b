// Stand-in for the Kuaishou (kwad) SDK: one reward video ad. The app only holds it; a test creates
// it and queues it with KsLoadManager.queueRewardVideoAd.
package com.kwad.sdk.api;

/** One reward video ad (held only). */
public class KsRewardVideoAd {
}
