/*
 * Factory that produces a fresh DucStrategy on each createStrategy call, so callers never share
 * one instance.
 */
package app.duc;

import selviria.ad.control.duc.DUCStrategyLocal;

import app.ad.strategy.BaseStrategy;
import app.ad.strategy.StrategyFactory;

/**
 * 类功能描述：工厂方法Duc策略
 */
public class DucStrategyFactory extends StrategyFactory<DUCStrategyLocal> {

    @Override
    public BaseStrategy<DUCStrategyLocal> createStrategy() {
        return new DucStrategy();
    }
}
