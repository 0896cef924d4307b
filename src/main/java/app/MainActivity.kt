/*
 * On first creation, adds the index route's fragment as the root page without a back-stack entry,
 * so RouteNavigator.back at the root hands presses to it.
 */
package app

import android.os.Bundle
import com.android.sdk.lib.common.BaseActivity
import common.core.route.helper.RouteNavigator

/** The launcher: shows route /module_hw/index in the content container. */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragments restored, so adding again would stack a
        // duplicate.
        if (savedInstanceState == null) {
            RouteNavigator.instance.buildFragment("/module_hw/index", emptyMap())?.let {
                supportFragmentManager.beginTransaction()
                    .add(RouteNavigator.CONTAINER_ID, it)
                    .commit()
            }
        }
    }
}
