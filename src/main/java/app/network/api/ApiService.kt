/*
 * Retrofit declaration of the app's network calls; Retrofit generates the implementation from
 * these annotations when createService is given this interface. Relative paths resolve against the
 * base URL chosen by the host code, while absolute ones bypass it. Either way, the client's
 * interceptor can redirect the request through the host setting. The app-server calls return
 * ApiResponse wrappers, and the solar-term calls return their result types directly. The four
 * image-recognition calls send an access token and form fields and return the service's response
 * bean. All calls are suspend functions, so they run inside a coroutine and report network and
 * HTTP errors by throwing rather than returning them.
 */
package app.network.api

import com.obmedor.cnbdjjd.pwjdjd.SolarTermDetailResult
import com.obmedor.cnbdjjd.pwjdjd.FeedbackRequest
import com.obmedor.cnbdjjd.pwjdjd.ProtocolItem
import com.obmedor.cnbdjjd.pwjdjd.SolarTermYearResult
import com.obmedor.cnbdjjd.pwjdjd.UpdateInfo
import com.obmedor.cnbdjjd.pwjdjd.UpdateRequest
import com.obmedor.cnbdjjd.pwjdjd.weather.Weather
import com.rentevia.psjdjdj.apdje.ApiResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.CarIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.CarQualityResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.LocationIdentyResponse
import com.jj.weather.pursuemonth.ui.recognize.bean.SealIdentyResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 通用业务API接口
 */
interface ApiService {

    /**
     * 带参数的天气返回
     */
    @POST("ntyyap/agmbrv/weather/getWeather.json")
    @FormUrlEncoded
    @JvmSuppressWildcards // Retrofit rejects the Map<String, ?> that Any? values compile to
    suspend fun getWeather(
        @HeaderMap headMap: Map<String, Any?>,
        @FieldMap fields: Map<String, Any?>,
    ): ApiResponse<Weather>


    /**
     * 上传意见反馈
     */
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun addFeedback(@Body feedbackRequest: FeedbackRequest): ApiResponse<String>

    /**
     * 查询节气
     */
    @GET("jieqi/query")
    suspend fun queryJieqi(@Query("appkey") appkey: String): SolarTermYearResult

    /**
     * Retrofit throws if the map holds a null key or value, although the type permits nulls. Other
     * values are sent via toString().
     */
    @POST("jieqi/detail")
    @FormUrlEncoded
    suspend fun fetchDetail(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): SolarTermDetailResult

    /**
     * Sends a POST with an empty body and no form encoding.
     */
    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getConfig(): ApiResponse<MutableList<ProtocolItem>>

    /**
     * The request object is serialized whole by the converter, not sent as form fields.
     */
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getConfigInfoList(@Body updateReq: UpdateRequest): ApiResponse<UpdateInfo>

    /**
     * Absolute URL, so this call ignores the Retrofit base URL; the same holds for the three calls
     * below. The token travels as a query parameter while the image fields are form-encoded in the
     * body.
     */
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_certificate")
    @FormUrlEncoded
    suspend fun identifyVehicleCertificate(
        @Query("access_token") accessToken: String,
        @FieldMap fields: HashMap<String, String>,
    ): CarQualityResponse

    /**
     * Seal recognition, using the same pattern as the vehicle certificate call: the token goes in
     * the query and the fields map goes into the form body as given.
     */
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/seal")
    @FormUrlEncoded
    suspend fun identifySeal(
        @Query("access_token") accessToken: String,
        @FieldMap fields: HashMap<String, String>,
    ): SealIdentyResponse

    /**
     * Car classification; each map value must already be a string, because the parameter type is
     * HashMap<String, String>.
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/car")
    @FormUrlEncoded
    suspend fun identifyCar(
        @Query("access_token") accessToken: String,
        @FieldMap fields: HashMap<String, String>,
    ): CarIdentyResponse

    /**
     * Landmark recognition; the Gson converter decodes the reply into a LocationIdentyResponse.
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/landmark")
    @FormUrlEncoded
    suspend fun identifyLandmark(
        @Query("access_token") accessToken: String,
        @FieldMap fields: HashMap<String, String>,
    ): LocationIdentyResponse
}
