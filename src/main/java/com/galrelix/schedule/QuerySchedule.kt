package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ScheduleViewModel.querySchedule(id: Int) {
    viewModelScope.launch {
        // Replaced on every call, so observers of the previous instance never receive this result.
        scheduleLiveData = MutableLiveData()
        // The query runs in a separate coroutine of the view model's scope
        viewModelScope.launch {
            scheduleLiveData.value = repository.queryScheduleById(id)
        }
    }
}
