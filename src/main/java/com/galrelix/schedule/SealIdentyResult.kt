package com.galrelix.schedule

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.jj.weather.pursuemonth.ui.recognize.bean.SealIdentyResponse

/**
 * 获取印章识别结果
 */
suspend fun RecognizeViewModel.sealIdentyResult(
    access_token: String, body: HashMap<String, Any>
): YXResultData<SealIdentyResponse> = cameraRepository.sealIdenty(access_token, body)
