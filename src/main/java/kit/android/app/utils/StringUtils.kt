package kit.android.app.utils

/**
 * Whitespace-only text, such as " ", counts as not empty here.
 */
object StringUtils {
    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
