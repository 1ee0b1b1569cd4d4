/*
 * Order matters: the row id is posted first, then the success flag, then the key event. Each
 * .value assignment is a LiveData setValue, so run() must resume on the main thread.
 */
package com.galrelix.schedule

/** Inserts the parent's schedule, then posts its new row id, the success flag and the key event. */
internal class InsertScheduleInnerCoroutine(val parent: InsertScheduleCoroutine) {
    suspend fun run() {
        val id = parent.viewModel.repository.insertSchedule(parent.schedule)
        parent.viewModel.insertResultLiveData.value = id
        parent.viewModel.insertStateLiveData.value = id > 0
        parent.viewModel.resultLiveData.value = parent.keyEvent
    }
}
