package com.android.sdk.lib.common

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import common.core.route.helper.RouteNavigator

/** Base of the app's activities: remembers the current one and routes back presses. */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on both create and resume, so it follows the activity last brought to the front.
        context = this
    }

    override fun onResume() {
        super.onResume()
        context = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it is still this activity. Destroying an older activity then cannot wipe
        // a newer one.
        if (context === this) context = null
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly; the navigator
        // decides.
        RouteNavigator.instance.back()
    }

    companion object {
        /** The current (last created or resumed) activity, or null. */
        @JvmField
        var context: Activity? = null

        @JvmStatic
        fun getActivity(): Activity? = context
    }
}
