package com.jj.weather.pursuemonth.ui.schedule

import com.galrelix.schedule.ScheduleViewModel

/** The schedule editor's view model. */
typealias NoteViewModel = ScheduleViewModel
