package common.core.route.helper

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.android.sdk.lib.common.BaseActivity
import com.zm.base.BaseFragment
import java.net.URLDecoder

/**
 * Opens ARouter fragment routes in the current activity. Pages are added over the root fragment
 * in the activity's content container and kept on its back stack; [back] pops them, and at the
 * root hands the press to the root fragment.
 */
class RouteNavigator private constructor() {

    fun navigate(path: String) {
        navigate(path, emptyMap())
    }

    fun navigate(path: String, params: Map<String, Any>) {
        // An activity that is not a FragmentActivity is treated like none, and the page is not
        // shown.
        val activity = BaseActivity.getActivity() as? FragmentActivity
        if (activity == null) {
            Log.w(TAG, "no activity to show $path")
            return
        }
        val fragment = buildFragment(path, params) ?: return
        // add, not replace: the pages below stay alive, and the path names the back stack entry.
        activity.supportFragmentManager.beginTransaction()
            .add(CONTAINER_ID, fragment)
            .addToBackStack(path)
            .commit()
    }

    /** Pops the top page; at the root, gives the press to the root fragment (or finishes). */
    fun back() {
        val activity = BaseActivity.getActivity() as? FragmentActivity ?: return
        val fm = activity.supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            // Popping is asynchronous; the page is removed when the pending transaction runs.
            fm.popBackStack()
        } else if ((fm.findFragmentById(CONTAINER_ID) as? BaseFragment)?.onBackPressed() != true) {
            activity.finish()
        }
    }

    /**
     * Builds the fragment of a route, with [params] as its arguments. Returns null (and logs) for a
     * path no loaded route group holds, or a route that is not a fragment.
     */
    fun buildFragment(path: String, params: Map<String, Any>): Fragment? {
        val postcard = ARouter.getInstance().build(path)
        // Extras go onto the postcard before completion so they end up in postcard.extras below.
        params.forEach { (key, value) -> putExtra(postcard, key, value) }
        try {
            // Resolves the path to its destination class, or throws NoRouteFoundException for an
            // unknown path.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            Log.w(TAG, "no route for $path")
            return null
        }
        // getConstructor needs a public no-argument constructor and throws without one; a
        // destination that is not a Fragment gives null.
        val fragment = postcard.destination?.getConstructor()?.newInstance() as? Fragment
        if (fragment == null) {
            Log.w(TAG, "route $path is not a fragment")
            return null
        }
        fragment.arguments = postcard.extras
        return fragment
    }

    /**
     * Reads the query of "path?k=v&k2=v2" into a map. Whole numbers become Int and true/false
     * become Boolean, so the route's `@Autowired` fields read them with their own types.
     */
    fun parseParams(route: String): Map<String, Any> {
        // Without '?' there is no query, so "path" and "path?" both give an empty map.
        val query = route.substringAfter('?', "")
        val params = LinkedHashMap<String, Any>()
        if (query.isEmpty()) return params
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            // A pair without '=' keeps its whole text as the key and gets an empty value. A
            // repeated key keeps its last value.
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val raw = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            // Example: "a=5&b=true&c=5x" gives 5 (Int), true (Boolean) and "5x". "TRUE" and
            // numbers beyond the Int range stay strings.
            params[key] = raw.toIntOrNull() ?: raw.toBooleanStrictOrNull() ?: raw
        }
        return params
    }

    private fun putExtra(postcard: Postcard, key: String, value: Any) {
        // Any other type is sent as its toString(), so the receiving field must be a String.
        when (value) {
            is Int -> postcard.withInt(key, value)
            is Long -> postcard.withLong(key, value)
            is Boolean -> postcard.withBoolean(key, value)
            is Float -> postcard.withFloat(key, value)
            is Double -> postcard.withDouble(key, value)
            is String -> postcard.withString(key, value)
            else -> postcard.withString(key, value.toString())
        }
    }

    companion object {
        private const val TAG = "RouteNavigator"

        /** The activity container that holds the root fragment and the pages over it. */
        const val CONTAINER_ID = android.R.id.content

        @JvmField
        val instance = RouteNavigator()
    }
}
