package selviria.ad.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mobads.sdk.api.NativeResponse
import com.bumptech.glide.Glide

/**
 * Shows a Baidu feed ad as an interstitial: the response's image with a close button.
 * The listener hears [BaiduInterstitialDialogListener.onViewReady] once the dialog is on screen,
 * [BaiduInterstitialDialogListener.onClick] when the image is clicked, and
 * [BaiduInterstitialDialogListener.onShow] when the dialog closes (close button, back, or cancel).
 */
class BaiduInterstitialDialog(
    activity: Activity,
    response: NativeResponse,
    private val listener: BaiduInterstitialDialogListener
) : Dialog(activity) {

    interface BaiduInterstitialDialogListener {
        fun onViewReady(view: ViewGroup)
        fun onClick(view: View)
        fun onShow()
    }

    /** The dialog's content: the image and the close button. */
    val rootView: FrameLayout = FrameLayout(activity)

    /** The ad image; a click on it is an ad click. */
    val imageView: ImageView = ImageView(activity)

    /** Closes the dialog. */
    val closeView: TextView = TextView(activity)

    init {
        // Must come before setContentView; requesting a window feature afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches do not close the dialog. Back still cancels it, which also dismisses it
        // and tells onShow.
        setCanceledOnTouchOutside(false)

        // With adjustViewBounds and a WRAP_CONTENT height, the image's height follows its aspect
        // ratio.
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { listener.onClick(it) }
        rootView.addView(
            imageView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        closeView.text = "×"
        closeView.textSize = 22f
        closeView.setTextColor(Color.WHITE)
        closeView.setPadding(24, 8, 24, 8)
        // dismiss() fires the dismiss listener, so onShow is told here too.
        closeView.setOnClickListener { dismiss() }
        rootView.addView(
            closeView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            )
        )
        setContentView(rootView)
        // The transparent background removes the default dialog frame, so only the image and
        // button show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Tied to the activity, so Glide stops the load when the activity is destroyed.
        Glide.with(activity).load(response.imageUrl).into(imageView)

        setOnShowListener { listener.onViewReady(rootView) }
        // Fires on every dismissal, whatever caused it, so onShow works as the close signal.
        setOnDismissListener { listener.onShow() }
    }
}
