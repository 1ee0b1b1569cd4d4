/*
 * Sends requests to a remote service through a new HostClient(APP_HOST_CODE) per call and turns
 * each response into YXResultData. The feedback, weather and update-info requests check
 * result.code against 200 and either unwrap result.data as Success or return an Error with an
 * IOException carrying the server message. Their public functions run the private request inside
 * safeCall. The four identification calls (car, landmark, seal, vehicle certificate) return the
 * whole response as Success, with no code check and without safeCall. The class holds no state
 * between calls.
 */
package com.jj.weather.pursuemonth.repository.datasource

import app.network.remote.api.APP_HOST_CODE
import android.util.Log
import com.obmedor.cnbdjjd.pwjdjd.FeedbackRequest
import com.obmedor.cnbdjjd.pwjdjd.UpdateInfo
import com.obmedor.cnbdjjd.pwjdjd.UpdateRequest
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.obmedor.cnbdjjd.pwjdjd.weather.Weather
import com.rentevia.psjdjdj.apdje.HostClient
import com.jj.weather.pursuemonth.ui.recognize.bean.CarIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.CarQualityResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.LocationIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.SealIdentyResponse
import com.shdhd.xnxje.safeCall
import app.util.toast.ToastHelper
import java.io.IOException

/**
 * 远程数据源
 */
class YXRemoteDataSource {

    /**
     * 反馈
     */
    suspend fun feedback(bean: FeedbackRequest) = safeCall {
        requestFeedback(bean)
    }

    private suspend fun requestFeedback(bean: FeedbackRequest): YXResultData<String> {
        val result = HostClient(APP_HOST_CODE).service.addFeedback(bean)
        // Only code 200 counts as success; any other code, such as 500, gives an Error whose
        // message is "Failed to get feedback" joined directly to the server message with no
        // separator.
        return if (result.code == 200) {
            YXResultData.Success(result.data)
        } else {
            YXResultData.Error(IOException("Failed to get feedback" + result.message))
        }
    }

    suspend fun carIdenty(access_token: String,body: HashMap<String, String>): YXResultData<CarIdentyResponse> {
        // The whole response becomes Success without any status check, so the caller must inspect
        // the body itself to detect a failed identification.
        val result = HostClient(APP_HOST_CODE).service.identifyCar(access_token,body)
        return YXResultData.Success(result)
    }


    /**
     * 获取天气数据
     */
    private suspend fun getWeather(headers: MutableMap<String, Any>, map: MutableMap<String, Any>): YXResultData<Weather> {
        val result = HostClient(APP_HOST_CODE).service.getWeather(headers, map)
        // Logs the response code at error level on every call, before the success branch is
        // chosen.
        Log.e("天气数据", "获取数据" + result.code )
        return if (result.code == 200) {
            YXResultData.Success(result.data)
        } else {
            // Only the weather request also shows the server message to the user as an error toast
            // when the code is not 200.
            ToastHelper.showError(result.message)
            YXResultData.Error(IOException("Failed to get weather" + result.message))
        }
    }

    /**
     * 获取天气数据
     */
    suspend fun getWeatherInfo(headers: MutableMap<String, Any>, map: MutableMap<String, Any>) = safeCall {
        getWeather(headers, map)
    }

    /**
     * 版本更新信息
     */
    private suspend fun requestUpdateInfo(body: UpdateRequest): YXResultData<UpdateInfo> {
        // The update info comes from getConfigInfoList and follows the same 200 check as the
        // feedback request.
        val result = HostClient(APP_HOST_CODE).service.getConfigInfoList( body)
        return if (result.code == 200) {
            YXResultData.Success(result.data)
        } else {
            YXResultData.Error(IOException("Failed to ad" + result.message))
        }
    }

    /**
     * 获取版本更新信息
     */
    suspend fun getUpdateInfo(body: UpdateRequest) = safeCall {
        requestUpdateInfo(body)
    }


    /**
     * Location Identification
     */
    suspend fun locationIdenty(
        access_token: String,
        body: HashMap<String, String>
    ): YXResultData<LocationIdentyResponse> {
        // Like carIdenty, this wraps the raw landmark response as Success with no code check.
        val result = HostClient(APP_HOST_CODE).service.identifyLandmark(access_token, body)
        return YXResultData.Success(result)
    }

    /**
     * Seal Identification
     */
    suspend fun sealIdenty(access_token: String,body: HashMap<String, String>): YXResultData<SealIdentyResponse>{
        val result = HostClient(APP_HOST_CODE).service.identifySeal(access_token,body)
        return YXResultData.Success(result)
    }

    /**
     * Car Quality
     */
    suspend fun carQuality(access_token: String,body: HashMap<String, String>): YXResultData<CarQualityResponse>{
        val result = HostClient(APP_HOST_CODE).service.identifyVehicleCertificate(access_token,body)
        return YXResultData.Success(result)
    }

}
