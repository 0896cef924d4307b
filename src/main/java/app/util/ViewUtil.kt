package app.util

import android.view.View
import android.view.ViewGroup

object ViewUtil {
    /** Detaches view from its parent, if it has one, so it can be added elsewhere. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
