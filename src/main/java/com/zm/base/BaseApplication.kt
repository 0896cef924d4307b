package com.zm.base

import android.app.Application

/** The application base: holds the one Application that every part of the app reads. */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Calling app() before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: Application

        @JvmStatic
        fun app(): Application = instance
    }
}
