package configs

import com.solmevan.wanqianyy.R
import com.zm.base.BaseApplication
import session.UserSessionHolder

/** App-wide values: `Constants.app` reads the app's settings and its session state. */
object Constants {
    /**
     * Created once. Every call below reads the resources or the user table again, and no result is
     * cached.
     */
    @JvmField
    val app = AppSettings()

    class AppSettings {
        /** The distribution channel name, from the settings. */
        fun channel(): String = BaseApplication.app().resources.getString(R.string.setting_channel)

        /** The gender for the default avatar (1 man, any other value woman), from the settings. */
        fun gender(): Int = BaseApplication.app().resources.getInteger(R.integer.setting_gender)

        /** True when nobody is signed in, that is, no user is stored in the user table. */
        fun needsLogin(): Boolean =
            UserSessionHolder.shared.get().database().userDao().queryUser() == null
    }
}
