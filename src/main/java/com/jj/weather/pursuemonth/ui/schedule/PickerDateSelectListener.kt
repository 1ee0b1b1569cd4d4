/*
 * Receives the picker's confirmed date and hands it to the schedule tab fragment, reached through
 * the ShowTimePickerAction and its date click listener.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.view.View
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener

/**
 * 日期选择监听
 */
class PickerDateSelectListener(val action: ShowTimePickerAction) : OnTimeSelectListener {
    /**
     * Forwards the confirmed date to the fragment; v may be null.
     */
    override fun onTimeSelect(date: Date, v: View?) {
        action.dateClick.fragment.onDateSelected(date)
    }
}
