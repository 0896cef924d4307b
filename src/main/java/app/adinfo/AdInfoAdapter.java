/*
 * Exposes the Windmill platform code for an ad info object through an ad adapter subclass, by
 * handing the work to a shared mediation helper.
 */
package app.adinfo;

import com.windmill.sdk.models.AdInfo;

import org.jetbrains.annotations.Nullable;

import app.ad.core.AdAdapterBase;
import ad.mediation.MediationExtra;

public class AdInfoAdapter extends AdAdapterBase {
    /**
     * 返回 Windmill 广告对应的平台编码
     */
    public final int getPriceLevel(@Nullable AdInfo adInfo) {
        return MediationExtra.INSTANCE.windmillPlatformCode(adInfo);
    }

}
