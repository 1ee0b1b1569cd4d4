/*
 * Starts a schedule insert: it gives the view model new insert result and state holders, then
 * launches InsertScheduleInnerCoroutine in the view model's scope, passing itself.
 */
package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean

internal class InsertScheduleCoroutine(val viewModel: ScheduleViewModel,
                                       val schedule: ScheduleBean, val keyEvent: String
)  {
    suspend fun run() {
  // Observers still holding the previous holders see nothing posted to these new ones.
  viewModel.insertResultLiveData = MutableLiveData()
  viewModel.insertStateLiveData = MutableLiveData()
  viewModel.viewModelScope.launch() { 
    InsertScheduleInnerCoroutine(this@InsertScheduleCoroutine).run()
  }

    }
}
