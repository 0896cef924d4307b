package com.zm.base

import android.content.Context

/** Entry point to the app's context and its one core instance (see `configs.configStore`). */
class Kue private constructor() {

    /** Hands out the one [Kue] instance. */
    class Holder internal constructor() {
        fun get(): Kue = INSTANCE
    }

    companion object {
        /**
         * Created when the companion object loads; Holder.get() always returns this same instance.
         */
        private val INSTANCE = Kue()

        @JvmField
        val holder = Holder()

        fun getContext(): Context = BaseApplication.app()
    }
}
