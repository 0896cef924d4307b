/*
 * ARouter runs this when injecting HwWzFragment: the "position" argument goes into the fragment's
 * field, and the field keeps its value when the key is missing.
 */
package com.zm.king

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HwWzFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as HwWzFragment
        // Throws when the fragment has no arguments.
        target.position = target.arguments!!.getInt("position", target.position)
    }
}
