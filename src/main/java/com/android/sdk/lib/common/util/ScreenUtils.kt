/*
 * Reads the application's display metrics on every call, so it works only after
 * BaseApplication.onCreate has stored the instance.
 */
package com.android.sdk.lib.common.util

import android.util.DisplayMetrics
import com.zm.base.BaseApplication

/** Screen sizes from the app's display metrics. */
object ScreenUtils {
    private val metrics: DisplayMetrics
        get() = BaseApplication.app().resources.displayMetrics

    /**
     * Unrounded: 10 dp at density 2.75 gives 27.5 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * metrics.density

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels
}
