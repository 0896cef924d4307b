package kit.android.app.utils

import android.util.Log

/** The app's debug logger: `LogUtil.log(t, m)` or `LogUtil.instance.log(t, m)`. */
class LogUtil private constructor() {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        @JvmField
        val instance = LogUtil()

        /**
         * Same as instance.log; both write at debug level through android.util.Log.
         */
        fun log(tag: String, message: String) {
            instance.log(tag, message)
        }
    }
}
