/*
 * Closes the fragment's time picker, reached through binder, its action and the date click,
 * without returning the chosen date.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.view.View

/**
 * 取消点击监听器
 */
class PickerCancelClickListener(val binder: PickerLayoutBinder) : View.OnClickListener {
    /**
     * Makes only the second of the two calls the submit button makes.
     */
    override fun onClick(v: View?) {
        binder.action.dateClick.fragment.timePicker.dismiss()
    }
}
