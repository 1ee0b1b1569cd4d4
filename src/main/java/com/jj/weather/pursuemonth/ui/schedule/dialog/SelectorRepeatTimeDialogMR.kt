/*
 * Shows a dialog for picking how a schedule repeats, then reports the chosen label and numeric
 * type to a registered listener. The constructor's repeatType decides which radio button starts
 * checked. Once the view exists, initView fills in the weekday label and wires cancel and confirm.
 * Confirm turns the checked button into a label/type pair before closing.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.jj.weather.pursuemonth.R
import app.util.dialog.DateTexts
import kotlinx.android.synthetic.main.dialog_selector_repeat_date.*

/**
 * 描述　: 选择重复时间
 */
class SelectorRepeatTimeDialogMR(
    var mcontext: Context,
    val repeatType: Int? = 0
):
    YNCommonDialogMR() {
    private fun initView() {
        // The label is built from the current time whenever the view is set up, and confirm sends
        // this same text.
        rb_repeat_four.text = "每" + DateTexts.formatWeekday(System.currentTimeMillis())
        // A repeatType of null or outside 0..2 matches no branch, so this code checks no button.
        when (repeatType) {
            0 -> {
                rb_repeat_one?.apply {
                    isChecked = true
                }
            }
            1 -> {
                rb_repeat_two?.apply {
                    isChecked = true
                }
            }
            2 -> {
                rb_repeat_four?.apply {
                    isChecked = true
                }
            }
        }
        tv_cancle.setOnClickListener {
            dismiss()
        }
        tv_confirm.setOnClickListener {
            mSelectorRepeatTimeListener?.let { listener ->
                when (rg_repeat.checkedRadioButtonId) {
                    // Buttons two and four send their own text with types 1 and 2. Any other
                    // checked id, including rb_repeat_one or none at all, gives "无" with type 0,
                    // matching the numbering used in initView.
                    R.id.rb_repeat_four -> {
                        rb_repeat_four.text.toString() to 2
                    }
                    R.id.rb_repeat_two -> {
                        rb_repeat_two.text.toString() to 1
                    }
                    else -> {
                        "无" to 0
                    }
                }.let {
                    listener.onRepeatTimeSelected(it.first, it.second)
                }
            }
            // This runs whether or not a listener was set, so without one the choice is dropped
            // silently.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.popwindowDialog)
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_selector_repeat_date
    }

    // Holds a single listener, so each call to the setter replaces the previous one.
    private var mSelectorRepeatTimeListener: SelectorRepeatTimeListener? = null

    fun setSelectorRepeatTimeListener(listener: SelectorRepeatTimeListener) {
        mSelectorRepeatTimeListener = listener
    }

    interface SelectorRepeatTimeListener {
        /**
         * type uses the same 0, 1 and 2 codes as the constructor's repeatType.
         */
        fun onRepeatTimeSelected(label: String,type: Int )
    }
}
