// Stand-in for the Tuia / FoxADX SDK (com.mediamain.android): the part the stand-in's reward video,
// tab-screen and template feed ads share (the stand-in's own base, not an SDK class): the served
// ad's data and eCPM, the win price a bidder sets, the listener, and the click and close test hooks.
package com.mediamain.android.adx.base;

/** Shared base of the FoxADX ad stand-ins; L is the ad's interaction listener type. */
public abstract class FoxADXAd<L extends FoxADXInteractionListener> {

    protected final FoxADXADBean bean;
    /** Set by the ad's own listener setter; null hears nothing. */
    protected L listener;
    private Integer winPrice;

    protected FoxADXAd(FoxADXADBean bean) {
        this.bean = bean;
    }

    public int getECPM() {
        return bean.getEcpm();
    }

    public void setWinPrice(String sdkName, int price, FoxADXConstant.CURRENCY currency) {
        winPrice = price;
    }

    /** Test hook: the price given to setWinPrice, or null. */
    public Integer getWinPrice() {
        return winPrice;
    }

    /** Test hook: the user clicks the ad. */
    public void performClick() {
        if (listener != null) listener.onAdClick();
    }

    /** Test hook: the user presses close, and the ad's page closes. */
    public void close() {
        if (listener != null) {
            listener.onAdCloseClick();
            listener.onAdActivityClose("");
        }
    }
}
