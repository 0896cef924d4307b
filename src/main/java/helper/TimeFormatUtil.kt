package helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeFormatUtil {
    companion object {
        /** The current time formatted with [pattern], e.g. "yyyy年MM月dd日 HH:mm". */
        @JvmStatic
        fun currentTime(pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }
}
