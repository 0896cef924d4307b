/*
 * Builds a bottom tab bar and the child fragments it switches between, and makes back a
 * press-twice-to-leave action. On first visibility it reads three parallel resource arrays (tab
 * names, tab icons, fragment routes). It adds one radio button per tab, with an id equal to its
 * index, and builds one fragment per route through router(). Checking a button passes that id to
 * showFragment as an index into fragments. Three seconds after first visibility, the shared
 * online-report task runs.
 */
package com.zm.king

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment
import com.zm.module_hw.R
import com.zm.module_hw.databinding.FragmentHwMainBinding
import utils.RingUtils

@Route(path = "/module_hw/index")
class HwMainFragment : BaseFragment() {
    private lateinit var mViewBinding: FragmentHwMainBinding
    private var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Index in fragments of the child shown now. At -1, before any tab is checked, there is
     * nothing to hide.
     */
    var currentPosition = -1
    
    private fun showFragment(position: Int) {
        try {
            // Re-selecting the current tab does nothing, not even the button ring.
            if (currentPosition != position) {
                RingUtils.startBtnRing()
                val ft = childFragmentManager.beginTransaction()
                val newFragment = fragments[position]
                val hideFragment = if (currentPosition >= 0) fragments[currentPosition] else null
                val hideFragmentTemp = mutableListOf<Fragment>()
                // Gathers every added child except the target, so children beyond the previously
                // current one are hidden too.
                fragments.forEach {
                    if (it != newFragment && it.isAdded) {
                        hideFragmentTemp.add(it)
                    }
                }
                hideFragmentTemp.forEach {
                    ft.hide(it)
                }
                currentPosition = position
                if (hideFragment != null) {
                    ft.hide(hideFragment)
                }
                if (!newFragment.isAdded) {
                    // A target that is not yet added is first removed in its own committed
                    // transaction, then queued in ft to be added to the flHwMain container.
                    childFragmentManager.beginTransaction().remove(newFragment)
                        .commitAllowingStateLoss()
                    ft.add(mViewBinding.flHwMain.id, newFragment)
                }
                ft.show(newFragment)
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, at the cost of that change being lost on restore.
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            Log.e("HwMainFragment", "showFragment($position) failed", e)
        }
    }
    
    /**
     * Always returns true, so back is treated as handled here. If the intercept flag is set, it is
     * cleared and nothing else happens. Otherwise, while isFirstBackPress() returns true, only the
     * toast shows; once it returns false, the app goes to the home screen.
     */
    override fun onBackPressed(): Boolean {
        if (BaseFragment.isBackIntercepted()) {
            BaseFragment.setBackIntercepted(false)
        } else {
            if (!isFirstBackPress()) {
                super.onBackPressed()
                // A home-category MAIN intent sends the user to the launcher, putting the app in
                // the background.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            } else {
                val toast = Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT)
                // The toast sits 300 pixels above the bottom edge.
                toast.setGravity(Gravity.BOTTOM,0,300)
                toast.show()
            }

        }
        return true
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentHwMainBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }
    
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        Handler().postDelayed(ReportOnlineTask.instance, 3000)
        val icons = resources.obtainTypedArray(R.array.tab_icon)
        val fragmentNames = resources.getStringArray(R.array.fragment_name)
        fragments.clear()
        var index = 0
        for (tabText in resources.getStringArray(R.array.tab_name)) {
            val tab = AppCompatRadioButton(activity).apply {
                text = tabText
                // The id equals the tab's index, so the checked id is used directly as the
                // fragments index. For example, the third tab has id 2 and shows fragments[2].
                id = index
                gravity = Gravity.CENTER
                textSize = 10F
                setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.navigation_color))
                buttonDrawable = null
                paint.isFakeBoldText = true
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireActivity(), icons.getResourceId(index, 0)),
                    null,
                    null
                )
                // Zero width with weight 1 makes all tabs share the group's width equally.
                layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            }
            mViewBinding.rgHwMain.addView(tab)
            val fragment = router()
                .buildFragment(fragmentNames[index].split("?")[0], router().parseParams(fragmentNames[index]))
            fragment?.let {
                fragments.add(it)
            }
            index++
        }
        // The TypedArray is recycled once every icon has been read.
        icons.recycle()
        mViewBinding.rgHwMain.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                showFragment(checkedId)
            }
        })
        // Checking tab 0 fires the listener, so the first fragment is shown without a tap.
        mViewBinding.rgHwMain.check(0)
    }
}
