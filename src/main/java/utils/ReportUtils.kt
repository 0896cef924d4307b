package utils

import com.prirara.kd.BuildConfig
import com.solmevan.wanqianyy.R
import com.zm.base.BaseApplication
import report.ReportServer

object ReportUtils {
    /** Reports that the app is online, with its channel, version and the current time. */
    @JvmStatic
    fun reportOnline() {
        // linkedMapOf keeps the fields in this insertion order. time is in epoch milliseconds.
        val fields = linkedMapOf<String, Any>(
            "channel" to BaseApplication.app().getString(R.string.setting_channel),
            "version" to BuildConfig.VERSION_NAME,
            "version_code" to BuildConfig.VERSION_CODE,
            "time" to System.currentTimeMillis()
        )
        ReportServer.receive("online", fields)
    }
}
