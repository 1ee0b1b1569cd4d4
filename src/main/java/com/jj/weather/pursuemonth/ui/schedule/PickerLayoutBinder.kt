/*
 * Wires the submit and cancel buttons of the picker's custom layout to their click listeners. Each
 * listener is given this binder, whose public action property links back to the
 * ShowTimePickerAction that built the picker.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener

/**
 * 选择器布局绑定
 */
class PickerLayoutBinder(val action: ShowTimePickerAction) : CustomListener {
    override fun customLayout(v: View) {
        val btnSubmit = v.findViewById<TextView>(com.jj.weather.pursuemonth.R.id.btnSubmit)
        val btnCancel = v.findViewById<TextView>(com.jj.weather.pursuemonth.R.id.btnCancel)
        btnSubmit.setOnClickListener(PickerSubmitClickListener(this))
        btnCancel.setOnClickListener(PickerCancelClickListener(this))
    }
}
