/*
 * Shows a text field and, on confirm, passes its trimmed text to the OnRemarkConfirmListener and
 * closes; cancel closes without reporting. An empty remark is passed on as is.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.jj.weather.pursuemonth.R

/** Edits the schedule's remark. */
class RemarkDialogMR(var mContext: Context) : YNCommonDialogMR() {

    interface OnRemarkConfirmListener {
        fun onRemarkConfirm(remark: String)
    }

    /**
     * Replaced on every call to setOnRemarkConfirmListener, so a reused dialog reports to whoever
     * set it last.
     */
    private var listener: OnRemarkConfirmListener? = null

    fun setOnRemarkConfirmListener(listener: OnRemarkConfirmListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_edit

    override fun setWidthScale(): Float = 0.8f

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<View>(R.id.tv_cancle).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            listener?.onRemarkConfirm(view.findViewById<EditText>(R.id.et_content).text.toString().trim())
            dismiss()
        }
    }
}
