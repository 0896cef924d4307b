/*
 * A single shared click listener that sends a tap on any view to RouteNavigator's back navigation.
 */
package com.zm.king

import android.view.View

import common.core.route.helper.RouteNavigator

class BackClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View?) {
        RouteNavigator.instance.back()
    }
    
    companion object {
        val instance = BackClickListener()
    }
}
