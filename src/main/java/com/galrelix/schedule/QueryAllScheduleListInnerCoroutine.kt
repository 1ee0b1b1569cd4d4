/*
 * Reads every schedule from the view model's repository into the list holder the outer query
 * installed.
 */
package com.galrelix.schedule

internal class QueryAllScheduleListInnerCoroutine(val parent: 
    QueryAllScheduleListCoroutine) {
    suspend fun run() {
          parent.viewModel.scheduleListLiveData.setValue(parent.viewModel.repository.getScheduleList())
    }
}
