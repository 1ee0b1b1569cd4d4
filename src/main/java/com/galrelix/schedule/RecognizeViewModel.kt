package com.galrelix.schedule

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recognize.repository.CameraRepository
import com.jj.weather.pursuemonth.ui.recognize.bean.CarIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.CarQualityResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.LocationIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.SealIdentyResponse
import com.jj.weather.pursuemonth.vm.base.BaseViewModel
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Image recognition: sends each photo (base64, form field "image") to the service of its kind
 * (1 car, 2 landmark, 3 seal, 4 vehicle certificate) and posts each answer to that kind's LiveData.
 */
class RecognizeViewModel(val cameraRepository: CameraRepository) : BaseViewModel() {

    val carIdentyResult = MutableLiveData<CarIdentyResponse>()
    val vehicleCertificateResult = MutableLiveData<CarQualityResponse>()
    val locationIdentyLiveData = MutableLiveData<LocationIdentyResponse?>()
    val sealIdentyLiveData = MutableLiveData<SealIdentyResponse>()

    /** A photo that got no answer (unreadable, or the request failed). */
    val errorLiveData = MutableLiveData<String>()

    /** (photos done, photos in all), after each photo. */
    val progressLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Returns the launched Job. Cancelling it, or clearing the view model, which cancels
     * viewModelScope, stops the remaining photos.
     */
    fun recognize(cardType: Int, accessToken: String, pages: List<String>) = viewModelScope.launch {
        pages.forEachIndexed { index, path ->
            try {
                // NO_WRAP keeps the base64 text on one line, with no line breaks inside the form
                // value. The file is read on IO so that large photos do not block the main thread.
                val image = withContext(Dispatchers.IO) { Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP) }
                val body = hashMapOf<String, Any>("image" to image)
                // Any cardType other than 1, 2 or 3, such as 0 or 4, goes to the vehicle
                // certificate task.
                when (cardType) {
                    1 -> CarIdentyTask(this@RecognizeViewModel, accessToken, body).run()
                    2 -> requestLocationIdenty(accessToken, body)
                    // Only a YXResultData.Success posts here. Any other result leaves
                    // sealIdentyLiveData unchanged and posts no error.
                    3 -> (sealIdentyResult(accessToken, body) as? YXResultData.Success)?.let { sealIdentyLiveData.value = it.data }
                    else -> VehicleCertificateTask(this@RecognizeViewModel, accessToken, body).run()
                }
            } catch (e: Exception) {
                // The catch covers one photo only, so when the second of three photos fails, the
                // third still runs.
                errorLiveData.value = "识别失败：${e.message}"
            }
            // Posted after success and failure alike. For three photos it goes (1, 3), (2, 3), (3,
            // 3), and an empty list posts nothing.
            progressLiveData.value = index + 1 to pages.size
        }
    }
}
