package com.jj.weather.pursuemonth.ui.schedule

import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

/**
 * 日期选择空实现
 */
object NoopDateSelectListener : OnTimeSelectChangeListener {
    /**
     * Changes made while scrolling are ignored; only a confirmed date reaches PickerDateSelectListener.
     */
    override fun onTimeSelectChanged(date: Date) {
        // 空实现
    }
}
