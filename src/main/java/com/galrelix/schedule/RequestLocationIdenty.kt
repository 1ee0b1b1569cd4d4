/*
 * Adds one suspending request to RecognizeViewModel: the token and body go unchanged to
 * cameraRepository.locationIdenty, and callers see the outcome only through
 * locationIdentyLiveData, because the function returns nothing.
 */
package com.galrelix.schedule

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 位置识别，成功时更新 locationIdentyLiveData
 */
suspend fun RecognizeViewModel.requestLocationIdenty(
    access_token: String, body: HashMap<String, Any>
) {
    // The repository call runs on the IO dispatcher, then resumes in the caller's context.
    val data = withContext(Dispatchers.IO){
        cameraRepository.locationIdenty(access_token, body)
    }
    // 处理返回结果
    if (data is YXResultData.Success) {
        // Failures leave the LiveData unchanged; setting value requires the caller to be on the
        // main thread.
        locationIdentyLiveData.value = data.data
    }
}
