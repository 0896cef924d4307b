/*
 * A single shared Runnable that reports online status, then runs MyApplication's delayed task when
 * MyApplication allows it.
 */
package com.zm.king

import app.MyApplication
import utils.ReportUtils

class ReportOnlineTask private constructor() : Runnable {
    override fun run() {
        ReportUtils.reportOnline()
        if (MyApplication.shouldRunDelayedTask()){
            MyApplication.runDelayedTask()
        }
    }
    
    companion object {
        val instance = ReportOnlineTask()
    }
}
