/*
 * Shows a cancellable dialog with a question text and its answer. setContentAndAnswer must be
 * called before the view is created, because onViewCreated copies the two fields into the views
 * only once. The values live in plain fields and not in the fragment arguments, so a dialog
 * recreated by the system shows an empty title and only the prefix. The overridden show keeps the
 * dialog from crashing when the host has already saved its state.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ys.peaswalk.R

class HwTipsDescDialogFragment : DialogFragment() {
    private var content: String? = null
    private var answer: String? = null

    fun setContentAndAnswer(content: String?,answer:String?){
        this.content = content
        this.answer = answer
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.llhw_dialog_tips_desc, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both a back press and a tap outside the dialog close it, in addition to the llBack
        // button.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        view.findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Null content gives an empty title. A null answer leaves only the fixed prefix in the
        // answer text.
        view.findViewById<AppCompatTextView>(selviria.ad.R.id.tvTitle).text = content ?: ""
        view.findViewById<AppCompatTextView>(R.id.tvAnswer).text = "选项" + (answer ?: "")
    }

    /**
     * If the normal show throws IllegalStateException, for example after the host saved its state,
     * the dialog is added with commitAllowingStateLoss instead. A transaction added this way can
     * be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * Uses the shared DialogCommon style from the share module for the dialog window.
     */
    override fun getTheme(): Int {
        return com.zm.share.R.style.DialogCommon
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
