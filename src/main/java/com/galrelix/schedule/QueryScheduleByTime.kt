package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ScheduleViewModel.queryScheduleByTime(startDayTime: Long, endDayTime: Long) {
    viewModelScope.launch {
        // Setting value needs the main thread, which viewModelScope uses by default.
        timeLiveData.value =
            repository.queryScheduleByTime(startDayTime, endDayTime)
    }
}

class QueryScheduleByTime(
    private val viewModel: ScheduleViewModel,
    private val startDayTime: Long,
    private val endDayTime: Long,
) {
    fun invoke() {
        // Fresh LiveData for this query, then load the range on the view model's scope
        viewModel.queryLiveData = MutableLiveData()
        // Observers of the previous queryLiveData are not moved to this new one; the query is
        // cancelled if the view model is cleared. The result goes to the new queryLiveData.
        viewModel.viewModelScope.launch {
            viewModel.queryLiveData.value = viewModel.repository.queryScheduleByTime(
                startDayTime,
                endDayTime
            )
        }
    }
}
