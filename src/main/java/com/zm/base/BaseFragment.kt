package com.zm.base

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import common.core.route.helper.RouteNavigator

/**
 * Base of the app's fragments: ARouter injection of `@Autowired` fields, a one-time
 * [onFragmentFirstVisible] hook, back-press handling and access to the [RouteNavigator].
 */
open class BaseFragment : Fragment() {
    private var firstVisibleDone = false
    private var lastBackPressTime = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected in onCreate, so @Autowired fields are filled before the view is created.
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // A fragment resumed while hidden is skipped here and picked up in onHiddenChanged.
        checkFirstVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isAdded) {
            checkFirstVisible()
            // Children resumed while this fragment was hidden are shown with it now.
            childFragmentManager.fragments.forEach { (it as? BaseFragment)?.checkFirstVisible() }
        }
    }

    /** True when neither this fragment nor any of its parents is hidden. */
    private fun isShownInTree(): Boolean {
        var f: Fragment? = this
        while (f != null) {
            // A hidden parent hides this fragment too, even when its own flag is not set.
            if (f.isHidden) return false
            f = f.parentFragment
        }
        return true
    }

    private fun checkFirstVisible() {
        if (!firstVisibleDone && isResumed && isShownInTree()) {
            // The flag is set before the hook runs, so a nested check cannot fire it twice.
            firstVisibleDone = true
            onFragmentFirstVisible()
        }
    }

    /** Called once, when the fragment is first shown to the user (resumed and not hidden). */
    open fun onFragmentFirstVisible() {
    }

    /** Handles a back press given to this fragment; true when handled. */
    open fun onBackPressed(): Boolean = false

    /** True on a first back press; false when a second press comes within two seconds. */
    fun isFirstBackPress(): Boolean {
        val now = SystemClock.uptimeMillis()
        // Presses at 0 and 1500 ms give true, then false. Presses at 0 and 2500 ms give true both
        // times.
        val first = lastBackPressTime < 0 || now - lastBackPressTime > BACK_PRESS_WINDOW_MS
        // After a second press the time resets to -1, so a third press counts as a first again.
        lastBackPressTime = if (first) now else -1L
        return first
    }

    fun navigator(): RouteNavigator = RouteNavigator.instance

    fun router(): RouteNavigator = RouteNavigator.instance

    companion object {
        private const val BACK_PRESS_WINDOW_MS = 2000L
        /**
         * One flag for the whole process, shared by every fragment.
         */
        private var intercepted = false

        /** True when a back press was taken by an interceptor and the host should only reset it. */
        @JvmStatic
        fun isBackIntercepted(): Boolean = intercepted

        @JvmStatic
        fun setBackIntercepted(value: Boolean) {
            intercepted = value
        }
    }
}
