/*
 * Supplies a fixed lookup key for a strategy typed on the local DUC strategy class.
 */
package app.duc;

import selviria.ad.control.duc.DUCStrategyLocal;

import app.ad.strategy.BaseStrategy;

/**
 * 类功能描述：获取Duc策略函数
 */
public class DucStrategy extends BaseStrategy<DUCStrategyLocal> {
    @Override
    public String getKey() {
        return "__AD_DUC__";
    }
}
