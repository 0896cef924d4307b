package com.windmill.sdk.reward;

/**
 * Stand-in for the Windmill SDK reward info passed with onVideoRewarded.
 */
public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
