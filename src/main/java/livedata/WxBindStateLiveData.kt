package livedata

import androidx.lifecycle.MutableLiveData

/** The result of binding a WeChat account: [errorCode] 0 on success, with the account's avatar URL. */
data class WxBindState(
    val errorCode: Int,
    val head_img: String?
)

/** The one live WeChat bind state, observed by the Mine page: `WxBindStateLiveData.instance`. */
class WxBindStateLiveData private constructor() : MutableLiveData<WxBindState>() {
    companion object {
        @JvmStatic
        val instance = WxBindStateLiveData()
    }
}
