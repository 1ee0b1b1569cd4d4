/*
 * The check runs in viewModelScope, so it is cancelled when the view model is cleared. A success
 * sets updateInfo for its observers; a failure only shows an error toast and leaves updateInfo as
 * it was.
 */
package com.ui.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.toast.ToastHelper
import com.domain.usecase.UpdateUseCase
import com.jj.weather.pursuemonth.vm.base.BaseViewModel
import com.obmedor.cnbdjjd.pwjdjd.UpdateInfo
import com.obmedor.cnbdjjd.pwjdjd.UpdateRequest
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.launch

/** The update check: asks the server about the running version and posts its answer to [updateInfo]. */
class UpdateViewModel(private val updateUseCase: UpdateUseCase) : BaseViewModel() {

    /**
     * Empty until the first successful check; it then holds the latest answer.
     */
    val updateInfo = MutableLiveData<UpdateInfo>()

    fun checkUpdate(versionName: String) {
        viewModelScope.launch {
            // Each call starts its own request, so overlapping calls each post their own result.
            when (val result = updateUseCase.getUpdate(UpdateRequest(versionName))) {
                is YXResultData.Success -> updateInfo.value = result.data
                is YXResultData.Error -> ToastHelper.showError("检查更新失败，请稍后重试")
            }
        }
    }
}
