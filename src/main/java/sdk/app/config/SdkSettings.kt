package sdk.app.config

import com.solmevan.wanqianyy.R
import com.zm.base.BaseApplication

/** The ad SDK's app id and user id, from the app's settings. */
object SdkSettings {
    /**
     * Each access reads the resources again; nothing is cached.
     */
    val appId: String
        get() = BaseApplication.app().resources.getString(R.string.setting_sdk_app_id)

    val userId: String
        get() = BaseApplication.app().resources.getString(R.string.setting_sdk_user_id)
}
