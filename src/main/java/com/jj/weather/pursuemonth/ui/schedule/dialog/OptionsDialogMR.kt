/*
 * Base for single-choice dialogs: subclasses pass the title, labels and starting index and
 * implement onConfirm. Confirm reads checked, which the radio group keeps up to date.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.jj.weather.pursuemonth.R

/** A titled single-choice list; confirm hands the checked index to [onConfirm]. */
abstract class OptionsDialogMR(private val title: String, private val labels: List<String>, var checked: Int) : YNCommonDialogMR() {

    override fun getLayoutId(): Int = R.layout.dialog_selector_options

    override fun setWidthScale(): Float = 0.8f

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<TextView>(R.id.tv_title).text = title
        val group = view.findViewById<RadioGroup>(R.id.rg_options)
        // Radio ids start at 1, not 0, and the change listener subtracts one; e.g. the third label
        // gets id 3, and checking it sets checked to 2.
        labels.forEachIndexed { i, label ->
            group.addView(RadioButton(context).apply { id = i + 1; text = label; isChecked = i == checked })
        }
        group.setOnCheckedChangeListener { _, id -> checked = id - 1 }
        view.findViewById<View>(R.id.tv_cancle).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // An out-of-range checked, such as -1 from a starting index with no matching label,
            // reaches no subclass; the dialog still closes.
            if (checked in labels.indices) onConfirm(checked)
            dismiss()
        }
    }

    abstract fun onConfirm(index: Int)
}
