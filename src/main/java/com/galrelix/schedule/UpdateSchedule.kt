/*
 * Saves a schedule through the view model's repository in its coroutine scope, then posts the
 * given key event to a newly created LiveData.
 */
package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import kotlinx.coroutines.launch

class UpdateSchedule(
    private val viewModel: ScheduleViewModel,
    private val schedule: ScheduleBean,
    private val keyEvent: String,
) {
    fun invoke() {
        // Fresh LiveData, then publish the key event once the update has finished
        viewModel.keyEventLiveData = MutableLiveData()
        viewModel.viewModelScope.launch {
            viewModel.repository.updateSchedule(schedule)
            // Runs on viewModelScope's main dispatcher, so setting value directly is allowed.
            viewModel.keyEventLiveData.value = keyEvent
        }
    }
}
