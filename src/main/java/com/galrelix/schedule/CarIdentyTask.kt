/*
 * Runs one car identification request through the view model's repository on the IO dispatcher,
 * then publishes the returned data to the view model only when it succeeds.
 */
package com.galrelix.schedule

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * 车辆识别任务
 */
class CarIdentyTask internal constructor(
    private val viewModel: RecognizeViewModel,
    private val accessToken: String,
    private val body: HashMap<*, *>
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            return@withContext viewModel.cameraRepository.carIdenty(accessToken, body)
        }
        // Results other than Success are dropped and carIdentyResult keeps its old value; this
        // assignment runs back on the caller's context after withContext returns.
        if (result is YXResultData.Success) viewModel.carIdentyResult.value = result.data
    }
}
