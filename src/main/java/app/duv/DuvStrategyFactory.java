/*
 * Factory that produces a fresh DuvStrategy on each createStrategy call, so callers never share
 * one instance.
 */
package app.duv;

import selviria.ad.control.duv.DUVStrategyLocal;

import app.ad.strategy.BaseStrategy;
import app.ad.strategy.StrategyFactory;

/**
 * 类功能描述：工厂方法DUV策略
 */
public class DuvStrategyFactory extends StrategyFactory<DUVStrategyLocal> {

    @Override
    public BaseStrategy<DUVStrategyLocal> createStrategy() {
        return new DuvStrategy();
    }
}
