/*
 * Keeps schedule state in LiveData fields and runs repository deletes and inserts in coroutines on
 * viewModelScope. Each write starts a coroutine that launches another; the inner one awaits the
 * repository call, then sets the caller's keyEvent on resultLiveData.
 */
package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.galbetor.pdjjdjd.ScheduleRepository
import kotlinx.coroutines.launch

/** Schedules from [repository], the one Koin hands in, for the schedule tab and editor. */
class ScheduleViewModel(val repository: ScheduleRepository) : ViewModel() {

    /**
     * Receives the keyEvent of each delete or insert once its repository call has finished.
     */
    var resultLiveData = MutableLiveData<String>()
    var scheduleListLiveData = MutableLiveData<List<ScheduleBean>>()
    var insertResultLiveData = MutableLiveData<Long>()
    var insertStateLiveData = MutableLiveData<Boolean>()
    var scheduleLiveData = MutableLiveData<ScheduleBean?>()
    var timeLiveData = MutableLiveData<List<ScheduleBean>>()
    var queryLiveData = MutableLiveData<List<ScheduleBean>>()
    var keyEventLiveData = MutableLiveData<String>()

    fun deleteSchedule(schedule: ScheduleBean, keyEvent: String){
        viewModelScope.launch {
            resultLiveData = MutableLiveData()
            viewModelScope.launch {
                repository.deleteSchedule(schedule)
                // viewModelScope runs on the main thread, so setValue is allowed here.
                resultLiveData.setValue(keyEvent)
            }
        }
    }

    fun insertSchedule(schedule: ScheduleBean, keyEvent: String){
        viewModelScope.launch {
            viewModelScope.launch {
                repository.insertSchedule(schedule)
                // If insertSchedule throws, this line is skipped and no keyEvent is set.
                resultLiveData.setValue(keyEvent)
            }
        }
    }
}
