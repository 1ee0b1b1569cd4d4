/*
 * Reloads schedules: it installs a new list holder, then launches the inner query in the view
 * model's scope.
 */
package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class QueryAllScheduleListCoroutine(val viewModel: ScheduleViewModel) {
    suspend fun run() {
  viewModel.scheduleListLiveData = MutableLiveData()
  // run returns right after this launch, before the list loads.
  viewModel.viewModelScope.launch() { 
    QueryAllScheduleListInnerCoroutine(this@QueryAllScheduleListCoroutine).run()
  }

    }
}
