package platform.ad.log

import android.util.Log

/** The ad layer's logger: `AdLog.tag("X").d("message")`. */
object AdLog {
    /**
     * Returns a new Logger on each call; a Logger holds nothing but its tag.
     */
    @JvmStatic
    fun tag(tag: String): Logger = Logger(tag)

    /** Writes to android.util.Log under one tag; d and debug are the same level. */
    class Logger(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }

        fun debug(message: String) = d(message)

        fun info(message: String) {
            Log.i(tag, message)
        }
    }
}
