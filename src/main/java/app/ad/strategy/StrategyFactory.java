package app.ad.strategy;

/**
 * Hands out strategies of type {@code T}.
 */
public abstract class StrategyFactory<T> {

    /** A new strategy. */
    public abstract BaseStrategy<T> createStrategy();
}
