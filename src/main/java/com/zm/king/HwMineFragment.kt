/*
 * Shows the signed-in user's avatar, name and login button on a profile screen, and sends taps to
 * the service, settings, login or personal-center routes. On first visibility it requests user
 * info from the view model, subscribes to a user-change bus and a bind-state live data, and then
 * wires the click handlers. The user row is read from the session database on IO and drawn on
 * Main. The bind-state stream only replaces the avatar. Several branches depend on the app channel
 * string, which is read again on every check instead of being cached.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.hme.module.mine.viewmodel.UserInfoViewModel
import com.zm.base.BaseFragment
import com.zm.base.ext.gone
import com.zm.base.ext.invisible
import com.zm.base.ext.loadImage
import com.zm.base.ext.visible
import com.zm.module_hw.R
import configs.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.WxBindStateLiveData
import session.UserSessionHolder
import user.event.UserChangeBus

@Route(path = "/module_hw/mine")
class HwMineFragment : BaseFragment() {

    /**
     * The view model is built directly and not obtained through a ViewModelProvider, so it lives
     * exactly as long as this fragment instance.
     */
    private val viewModel: UserInfoViewModel by lazy {
        UserInfoViewModel()
    }

    /**
     * Runs block only when the channel contains "yrts" or "qsct", ignoring case. For example, a
     * channel of "QSCT_store" runs it and "main" skips it.
     */
    private fun runIfFeatureEnabled(block: () -> Unit) {
        val flavor = Constants.app.channel()
        if (flavor.contains("yrts", ignoreCase = true) || flavor.contains(
                "qsct",
                ignoreCase = true
            )
        ) {
            block()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hw_mine, container, false)
    }

    /**
     * The request is sent before the observers are attached. The direct updateUserUI call at the
     * end of observeLiveData draws whatever row is already stored, whether or not the request has
     * finished.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        viewModel.requestUserInfo()
        observeLiveData()
        initView()
    }

    private fun observeLiveData() {

        // 监听用户信息
        UserChangeBus.observe(this) {
            updateUserUI()
        }

        // Both observers use the fragment as lifecycle owner, not the view's. An update that
        // arrives while the fragment is started but not resumed, or that has a non-zero errorCode,
        // is dropped and not applied later.
        WxBindStateLiveData.instance.observe(this) { userInfo ->
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@observe
            }
            if (userInfo.errorCode != 0) return@observe
            loadImage(requireView().findViewById<AppCompatImageView>(R.id.ivHead), userInfo.head_img)
        }
        // Draws from the stored row right away instead of waiting for the first bus event.
        updateUserUI()
    }

    private fun initView() {
        // On channels containing "qsct" the service entry is hidden. On all other channels it is
        // shown and opens the web page route with a toolbar, a title and the chat URL.
        if (Constants.app.channel().contains("qsct", ignoreCase = true)) {
            requireView().findViewById<LinearLayoutCompat>(R.id.llService).gone()
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.llService).visible()
            requireView().findViewById<LinearLayoutCompat>(R.id.llService).setOnClickListener {
                navigator().navigate(
                    "/module_task/page", mapOf(
                        "show_toolbar" to true,
                        "title" to "在线客服",
                        "url" to "https://ykf-webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=&urlTitle=&language=ZHC"
                    )
                )
            }
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.llSetting).setOnClickListener {
            navigator().navigate(
                "/module_mine/setting"
            )
        }

        // The avatar and the login button get click handlers only on enabled channels, so
        // elsewhere tapping them does nothing. The avatar opens login while needsLogin() is true,
        // and the personal center otherwise.
        runIfFeatureEnabled {
            requireView().findViewById<AppCompatImageView>(R.id.ivHead).setOnClickListener {
                if (Constants.app.needsLogin()) {
                    navigator().navigate(
                        "/module_mine/login"
                    )
                } else {
                    navigator().navigate(
                        "/module_mine/mycenter"
                    )
                }
            }
            requireView().findViewById<AppCompatTextView>(R.id.btnLogin).setOnClickListener {
                navigator().navigate(
                    "/module_mine/login"
                )
            }
        }
    }

    private fun updateUserUI() {
        // The database read runs on IO and the views are touched on Main, in the view's scope so a
        // destroyed view is not touched. If no user row exists, the screen is left unchanged.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val user = withContext(Dispatchers.IO) {
                UserSessionHolder.shared.get().database().userDao().queryUser()
            }
            user?.let {
                // A null or empty head_img falls back to a bundled drawable chosen by gender(): 1
                // gives the man image and any other value gives the woman image.
                if (it.head_img.isNullOrEmpty()) {
                    if (Constants.app.gender() == 1) {
                        loadImage(
                            requireView().findViewById<AppCompatImageView>(R.id.ivHead), R.drawable.img_head_man
                        )
                    } else {
                        loadImage(
                            requireView().findViewById<AppCompatImageView>(R.id.ivHead), R.drawable.img_head_woman
                        )
                    }
                } else {
                    loadImage(requireView().findViewById<AppCompatImageView>(R.id.ivHead), it.head_img)
                }
                // For members (member != 0) the login button is always hidden. For non-members it
                // is hidden only on enabled channels, so on other channels it stays as inflated.
                // invisible() keeps its layout space.
                if (it.member != 0) {
                    requireView().findViewById<AppCompatTextView>(R.id.btnLogin)?.invisible()
                } else {
                    runIfFeatureEnabled {
                        requireView().findViewById<AppCompatTextView>(R.id.btnLogin)?.invisible()
                    }
                }
                requireView().findViewById<TextView>(R.id.tvUsername)?.text = it.user_name
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
