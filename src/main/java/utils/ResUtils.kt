package utils

import android.content.Context
import com.zm.base.BaseApplication

object ResUtils {
    /** The id of the layout named [name] in the app's package (0 if there is none). */
    @JvmStatic
    fun getLayoutRes(context: Context?, name: String): Int {
        // A null context falls back to the application context.
        val ctx = context ?: BaseApplication.app()
        return ctx.resources.getIdentifier(name, "layout", ctx.packageName)
    }
}
