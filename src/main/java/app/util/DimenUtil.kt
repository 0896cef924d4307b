package app.util

import android.content.res.Resources

object DimenUtil {
    /** dp to whole pixels at the device density, rounded. */
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
