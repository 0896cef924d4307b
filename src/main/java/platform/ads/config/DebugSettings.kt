package platform.ads.config

import com.solmevan.wanqianyy.R
import com.zm.base.BaseApplication

/** The debug flag and the ad-request signer's app key and secret, from the app's settings. */
object DebugSettings {
    /**
     * These are getters, not stored values: each access reads the resources again.
     */
    val isDebug: Boolean
        get() = BaseApplication.app().resources.getBoolean(R.bool.setting_debug)

    val appKey: String
        get() = BaseApplication.app().resources.getString(R.string.setting_sign_app_key)

    val appSecret: String
        get() = BaseApplication.app().resources.getString(R.string.setting_sign_app_secret)
}
