package app.helper

import android.view.ViewGroup

object AdViewHelper {
    /** Empties an ad container. */
    @JvmStatic
    fun clear(container: ViewGroup?) {
        // A null container is ignored.
        container?.removeAllViews()
    }
}
