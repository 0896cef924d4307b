package app.ad.util

import android.app.Activity
import com.android.sdk.lib.common.BaseActivity

/** The activity the ad layer shows ads in: the one BaseActivity currently holds. */
object ActivityHolder {
    /**
     * Null before any BaseActivity is created, or after the current one is destroyed.
     */
    @JvmStatic
    fun currentActivity(): Activity? = BaseActivity.getActivity()
}
