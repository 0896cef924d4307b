package platform.ads.settings

import com.solmevan.wanqianyy.R
import com.zm.base.BaseApplication

/** Privacy switches for the ad SDKs, from the app's settings. */
object PrivacySettings {
    /** Whether the ad SDKs may read the list of installed apps. */
    @JvmStatic
    fun getAppListAllowed(): Boolean? =
        BaseApplication.app().resources.getBoolean(R.bool.setting_app_list_allowed)
}
