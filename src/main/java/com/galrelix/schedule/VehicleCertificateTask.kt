/*
 * Wraps one vehicle certificate recognition in an object built from the view model, the token and
 * the body. Each run() repeats the same request through the view model's cameraRepository and
 * reports only through vehicleCertificateResult, never by a return value.
 */
package com.galrelix.schedule

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * 车辆合格证识别任务
 */
class VehicleCertificateTask internal constructor(
    private val viewModel: RecognizeViewModel,
    private val accessToken: String,
    private val body: HashMap<*, *>
) {
    suspend fun run() {
        // The recognition runs on IO; execution then returns to the caller's context.
        val result = withContext(Dispatchers.IO) {
            viewModel.cameraRepository.vehicleCertificateIdenty(accessToken, body)
        }
        // Only a success is posted; the caller must be on the main thread.
        if (result is YXResultData.Success) viewModel.vehicleCertificateResult.value = result.data
    }
}
