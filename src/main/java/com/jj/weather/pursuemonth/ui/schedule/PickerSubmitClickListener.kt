/*
 * Confirms the fragment's time picker: returnData hands the selected date to the picker's
 * listener, and then dismiss closes the picker.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.view.View

/**
 * 提交点击监听器
 */
class PickerSubmitClickListener(val binder: PickerLayoutBinder) : View.OnClickListener {
    /**
     * Makes the same call as cancel, preceded by one extra picker call.
     */
    override fun onClick(v: View?) {
        binder.action.dateClick.fragment.timePicker.returnData()
        binder.action.dateClick.fragment.timePicker.dismiss()
    }
}
