// Stand-in for the Baidu mobads SDK: the feed request parameters (only used as a type; the app
// passes null).
package com.baidu.mobads.sdk.api;

/** Feed request parameters (type only). */
public final class RequestParameters {
}
