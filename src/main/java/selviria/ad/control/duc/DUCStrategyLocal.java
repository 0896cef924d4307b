package selviria.ad.control.duc;

/** Type tag of the local DUC ad strategy (the type argument of DucStrategy). */
public final class DUCStrategyLocal {

    /**
     * The private constructor keeps this type tag from ever being instantiated.
     */
    private DUCStrategyLocal() {
    }
}
