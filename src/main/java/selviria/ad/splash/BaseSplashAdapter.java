package selviria.ad.splash;

import ad.analytics.material.info.MaterialInfo;
import app.ad.core.AdAdapterBase;

/**
 * Base of the splash adapters: an ad adapter (the splash shows in the base's container, given to
 * loadAD) that also keeps the material info of the shown splash.
 */
public class BaseSplashAdapter extends AdAdapterBase {
    /**
     * Null until a splash adapter calls setMaterialInfo; the field stores whatever value it is
     * given.
     */
    private MaterialInfo materialInfo;

    /** The material info of the shown splash, or null before it shows. */
    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }
}
