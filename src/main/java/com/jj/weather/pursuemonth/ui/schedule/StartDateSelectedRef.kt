package com.jj.weather.pursuemonth.ui.schedule

/** What StartDateFieldsListener reaches the editor through. */
class StartDateSelectedRef(val owner: ScheduleEditorActivity.StartDateSelectedListener)
