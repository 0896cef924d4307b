package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R

/**
 * Takes the text of a note: an edit field and a confirm button. Confirming dismisses the dialog
 * and hands the text to the listener set with [setOnConfirmListener].
 */
class HwTipsDialogFragment : DialogFragment() {
    /**
     * Null until setOnConfirmListener is called, and then a confirm only dismisses. The listener
     * is lost when the fragment is recreated.
     */
    private var onConfirm: ((String) -> Unit)? = null

    fun setOnConfirmListener(listener: (String) -> Unit) {
        onConfirm = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hw_dialog_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)
        // requireViewById throws if the layout has no et_tips view.
        val input = ViewCompat.requireViewById<EditText>(view, R.id.et_tips)
        ViewCompat.requireViewById<View>(view, R.id.tv_confirm).setOnClickListener {
            // Uses the state-loss variant so a click after onSaveInstanceState does not throw.
            dismissAllowingStateLoss()
            onConfirm?.invoke(input.text.toString())
        }
    }

    override fun getTheme(): Int = com.zm.share.R.style.DialogCommon
}
