// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the bid response (used as a type only).
package com.mediamain.android.adx.response;

/** Stand-in for the FoxADX bid response. */
public class BidResponse {
}
