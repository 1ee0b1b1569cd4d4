package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notebook.data.local.db.entity.bean.NotebookItem
import com.domain.usecase.ScheduleRepository
import kotlinx.coroutines.launch

class ScheduleViewModel : ViewModel() {
    private val repository = ScheduleRepository()

    var resultLiveData = MutableLiveData<String>()

    fun deleteSchedule(photoDaoBean: NotebookItem, keyEvent: String){
        viewModelScope.launch {
            // Each delete swaps in a new LiveData, so only observers attached after this call
            // receive its key.
            resultLiveData = MutableLiveData()
            viewModelScope.launch {
                repository.deleteSchedule(photoDaoBean)
                // viewModelScope runs on the main thread, which setValue requires; the key is
                // posted after the delete returns.
                resultLiveData.setValue(keyEvent)
            }
        }
    }

    fun insertSchedule(MRScheduleDaoBean: NotebookItem, keyEvent: String){
        viewModelScope.launch {
            viewModelScope.launch {
                repository.insertSchedule(MRScheduleDaoBean)
                resultLiveData.setValue(keyEvent)
            }
        }
    }
}
