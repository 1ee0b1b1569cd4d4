/*
 * Converts caller maps with any key and value types into the string-to-string form fields that the
 * remote data source takes, then forwards them with the token.
 */
package app.recognize.repository

import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import com.jj.weather.pursuemonth.ui.recognize.bean.CarIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.CarQualityResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.LocationIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.SealIdentyResponse

/**
 * Thin pass-through layer. Each call forwards the token and the fields (as strings) to the remote
 * data source and returns its result as is, so errors and empty results come from that source.
 */
class CameraRepository(private val remoteDataSource: YXRemoteDataSource) {

    suspend fun locationIdenty(
        accessToken:String,map:HashMap<*, *>): YXResultData<LocationIdentyResponse> {
        // For example, a map of "image" to "abc" and "top_num" to 3 is sent as "image"="abc" and
        // "top_num"="3". A null key or value becomes the text "null". Keys whose text is the same,
        // such as 1 and "1", collapse into one entry.
        return    remoteDataSource.locationIdenty(accessToken,map.fields())
    }

    suspend fun carIdenty(
        accessToken:String,map:HashMap<*, *>): YXResultData<CarIdentyResponse> {
        return    remoteDataSource.carIdenty(accessToken,map.fields())
    }

    suspend fun sealIdenty(
        accessToken:String,map:HashMap<*, *>): YXResultData<SealIdentyResponse> {
        return    remoteDataSource.sealIdenty(accessToken,map.fields())
    }

    suspend fun vehicleCertificateIdenty(
        accessToken:String,map:HashMap<*, *>): YXResultData<CarQualityResponse> {
        // The vehicle-certificate call maps to the data source's carQuality method.
        return    remoteDataSource.carQuality(accessToken,map.fields())
    }

    /** The form fields as strings, as the recognition services take them. */
    private fun HashMap<*, *>.fields() = HashMap(entries.associate { "${it.key}" to "${it.value}" })
}
