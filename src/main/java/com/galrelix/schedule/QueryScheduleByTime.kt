package com.galrelix.schedule

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ScheduleViewModel.queryScheduleByTime(startDayTime: Long, endDayTime: Long) {
    viewModelScope.launch {
        // Setting value needs the main thread, which viewModelScope uses by default.
        timeLiveData.value =
            repository.queryScheduleByTime(startDayTime, endDayTime)
    }
}
