package com.windmill.sdk.custom;

/**
 * Stand-in for the Windmill SDK base of custom rewarded-video adapters (see {@link WMCustomAdapter};
 * its load, show and the play events it shares with interstitials are in {@link StubVideoAdapter}).
 */
public abstract class WMCustomRewardAdapter extends StubVideoAdapter {
    public void callVideoAdSkipped() {
        record("callVideoAdSkipped");
    }

    public void callVideoAdPlayComplete() {
        record("callVideoAdPlayComplete");
    }

    public void callVideoAdReward(boolean reward) {
        recordReward(reward);
    }
}
