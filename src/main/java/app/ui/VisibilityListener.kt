/*
 * Declares a single-method callback interface that receives a boolean visibility state.
 */
package app.ui

interface VisibilityListener {
    // 可见状态改变时回调
    fun onVisibilityChanged(isShow: Boolean)
}
