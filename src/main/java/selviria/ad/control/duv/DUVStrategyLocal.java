package selviria.ad.control.duv;

/** Type tag of the local DUV ad strategy (the type argument of DuvStrategy). */
public final class DUVStrategyLocal {

    /**
     * The private constructor keeps this type tag from ever being instantiated.
     */
    private DUVStrategyLocal() {
    }
}
