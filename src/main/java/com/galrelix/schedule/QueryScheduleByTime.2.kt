package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QueryScheduleByTime(
    private val viewModel: ScheduleViewModel,
    private val startDayTime: Long,
    private val endDayTime: Long,
) {
    fun invoke() {
        // Fresh LiveData for this query, then load the range on the view model's scope
        viewModel.queryLiveData = MutableLiveData()
        // Observers of the previous queryLiveData are not moved to this new one; the query is
        // cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.scheduleRepository.queryScheduleByTimeRange(
                startDayTime,
                endDayTime
            )
        }
    }
}
