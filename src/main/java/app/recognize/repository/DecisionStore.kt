package app.recognize.repository

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import com.jj.weather.pursuemonth.ui.recognize.bean.CarIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.CarQualityResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.LocationIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.SealIdentyResponse

/**
 * Thin pass-through layer. Each call forwards the path and parameter map unchanged to the remote
 * data source and returns its result as is, so errors and empty results come from that source.
 */
class DecisionStore(private val cameraRepositor: YXRemoteDataSource) {

    suspend fun locationIdenty(
        exampath:String,map:HashMap<String,String>): YXResultData<LocationIdentyResponse> {
        return    cameraRepositor.locationIdenty(exampath,map)
    }

    suspend fun carIdenty(
        exampath:String,map:HashMap<String,String>): YXResultData<CarIdentyResponse> {
        return    cameraRepositor.carIdenty(exampath,map)
    }

    suspend fun sealIdenty(
        exampath:String,map:HashMap<String,String>): YXResultData<SealIdentyResponse> {
        return    cameraRepositor.sealIdenty(exampath,map)
    }

    suspend fun carQuality(
        exampath:String,map:HashMap<String,String>): YXResultData<CarQualityResponse> {
        return    cameraRepositor.carQuality(exampath,map)
    }
}
