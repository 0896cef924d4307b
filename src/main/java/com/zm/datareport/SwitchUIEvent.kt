/*
 * Holds string constants for switching between earlier and rebuilt UI versions.
 */
package com.zm.datareport

/*
用于前后UI版本切换的开关事件
 */
object SwitchUIEvent {
    const val PRE_UI_EN="on"    //开启用户前后对比开关使能
    const val PRE_UI_UI_R="ui_r"  //ui重构之前的ui参数
    const val PRE_UI_UI_RE="ui_re"  // 页面重构之前,第二个页面的ui参数
}
