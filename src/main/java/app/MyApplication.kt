package app

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_flavor`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_hw`
import com.solmevan.wanqianyy.R
import com.zm.base.BaseApplication
import selviria.ad.AdViewFactory
import selviria.ad.windmill.WindMillInit

/** The application: registers the route groups and keeps the deferred start-up work. */
class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        AdViewFactory.app = this
        // ARouter must be initialised before route groups can be added to it.
        ARouter.init(this)
        // ARouter cannot scan the classes here, so the groups are registered by hand.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_flavor`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_hw`())
        // Only arms the deferred task; the ad SDK is started later, by runDelayedTask, not during
        // onCreate.
        delayedTaskDue = true
    }

    companion object {
        private var delayedTaskDue = false

        /** True once after start, until [runDelayedTask] has run. */
        @JvmStatic
        fun shouldRunDelayedTask(): Boolean = delayedTaskDue

        /** Deferred start-up work, run once: starts the ad SDK through WindMillInit. */
        @JvmStatic
        fun runDelayedTask() {
            // The flag is cleared before the work starts, so a second call, even a nested one,
            // does nothing.
            if (!delayedTaskDue) return
            delayedTaskDue = false
            val app = BaseApplication.app()
            WindMillInit.init(
                app,
                app.getString(R.string.setting_windmill_app_id),
                app.resources.getBoolean(R.bool.setting_debug)
            )
        }
    }
}
