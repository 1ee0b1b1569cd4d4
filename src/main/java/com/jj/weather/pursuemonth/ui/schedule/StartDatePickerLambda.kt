package com.jj.weather.pursuemonth.ui.schedule

/** What StartDateSelectListener reaches the editor through. */
class StartDatePickerLambda(val owner: ScheduleFragment.StartDateSelectedListener)
