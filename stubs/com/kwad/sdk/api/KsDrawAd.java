// Stand-in for the Kuaishou (kwad) SDK: one draw (in-feed video) ad. The app only holds it; a test
// creates it and queues it with KsLoadManager.queueDrawAd.
package com.kwad.sdk.api;

/** One draw ad (held only). */
public class KsDrawAd {
}
