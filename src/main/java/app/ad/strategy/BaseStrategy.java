package app.ad.strategy;

/**
 * An ad strategy of type {@code T}, stored and looked up under its key.
 */
public abstract class BaseStrategy<T> {

    /** The key this strategy is stored and looked up under. */
    public abstract String getKey();
}
