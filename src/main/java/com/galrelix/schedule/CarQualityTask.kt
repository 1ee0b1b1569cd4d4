package com.galrelix.schedule

import androidx.lifecycle.MutableLiveData
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * 质量检测任务
 */
class CarQualityTask internal constructor(
    private val viewModel: RecognizeViewModel,
    private val accessToken: String,
    private val body: HashMap<*, *>
) {
    suspend fun run() {
        // The quality check runs on IO; execution then returns to the caller's context.
        val result = withContext(Dispatchers.IO) {
            viewModel.cameraRepository.carQuality(accessToken, body)
        }
        // Only a success is posted; the caller must be on the main thread.
        if (result is YXResultData.Success) (viewModel.carQualityResult as MutableLiveData<Any?>).value = result.data
    }
}
