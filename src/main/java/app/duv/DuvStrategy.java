/*
 * Supplies a fixed lookup key for a strategy typed on the local DUV strategy class.
 */
package app.duv;

import selviria.ad.control.duv.DUVStrategyLocal;

import app.ad.strategy.BaseStrategy;

/**
 * 类功能描述：获取之Duv函数
 */
public class DuvStrategy extends BaseStrategy<DUVStrategyLocal> {
    //此策略的键值
    @Override
    public String getKey() {
        return "__AD_DUV__";
    }
}
