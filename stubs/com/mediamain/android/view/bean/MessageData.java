// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): an ad message (used as a type only).
package com.mediamain.android.view.bean;

/** Stand-in for the FoxADX ad message. */
public class MessageData {
}
