/*
 * Base for Retrofit service factories: a subclass implements handleBuilder, and callers get
 * services through createService. Each createService call builds a fresh OkHttpClient and a fresh
 * Retrofit that uses the Gson converter and the base URL for the host code. The client's
 * application interceptors run in this order: host rewrite, common-parameter headers, logging,
 * then body buffering. getCommonParams runs once per client build, so every request from one
 * service instance carries the same values.
 */
package app.network.remote.api

import android.annotation.SuppressLint
import app.KeyValueStore.DecisionStore.AppInfo
import app.KeyValueStore.DecisionStore.DeviceInfo
import app.KeyValueStore.DecisionStore.KeyValueStore
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

 abstract class BaseRetrofitClient {
    // Reads the whole body into memory and rebuilds the response with it
    @SuppressLint("BinaryOperationInTimber")
    private val interceptor = Interceptor { chain: Interceptor.Chain ->
        val response = chain.proceed(chain.request())
        // The body is captured before it is read, so the rebuilt body keeps the original media
        // type.
        val responseBody: ResponseBody? = response.body
        val contentType: MediaType? = responseBody?.contentType()
        // string() uses up the body, so the response must be rebuilt from this copy. A null body
        // stays null.
        val content: String? = response.body?.string()
        response.newBuilder()
            .body(content?.toResponseBody(contentType))
            .build()
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // Every request, to the base URL or to a fixed absolute one (the recognition services), is
        // read through the host setting.
        builder.addInterceptor { it.proceed(it.request().newBuilder().url(hostOf(it.request().url.toString())).build()) }
        // Application interceptors run in the order added. This one is last, so its rebuilt body
        // is what logging and CommonParamsInterceptor receive.
        builder.addInterceptor(CommonParamsInterceptor(getCommonParams()))
            .addInterceptor(logging)
            .addInterceptor(interceptor)
            .connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        // Runs after the defaults, so subclasses can add interceptors after these or replace the
        // timeouts.
        handleBuilder(builder)
        return builder.build()
    }


    /**
     * Builds a new OkHttpClient on every call. An unknown host code fails inside host().
     */
    fun <S> createService(serviceClass: Class<S>, hostCode: Int): S {
        // Retrofit rejects a base URL whose path does not end in '/', and every URL that host()
        // returns ends in one.
        return Retrofit.Builder()
            .client(buildClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(host(hostCode))
            .build()
            .create(serviceClass)
    }
    /**
     * The common parameters every request carries (as headers, see CommonParamsInterceptor)
     */
     open fun getCommonParams(): Map<String, Any>? {
        // An override may return null, in which case CommonParamsInterceptor adds no headers.
        val params = HashMap<String, Any>()
        val brand = DeviceInfo.getManufacturer().lowercase(Locale.getDefault())
            // The time is read once here, so reqtime is the moment the client was built, not the
            // moment each request is sent. A service created at time T sends reqtime T on every
            // call.
            val time = System.currentTimeMillis()
            // For example, "1.2.3" becomes 123. "1.10.0" and "11.0.0" both become 1100. Any
            // non-digit left after removing dots makes toInt() throw.
            val version =  AppInfo.getAppVersionName().replace(
                ".",
                ""
            ).toInt()
            params["brand"] = brand
            params["reqtime"] = time
            params["reqAppSource"] = "zytq"
            params["appver"] = version
            // This default implementation sends reqimei as an empty value.
            params["reqimei"] = ""
            // A missing channel is sent as an empty string.
            params["channel"] = KeyValueStore.getString("cpt_chl") ?: ""
        return params
    }
    /**
     * TIMEOUT_SECONDS sets both the connect timeout and the read timeout, so a server that stops
     * sending data fails the call after about 5 seconds.
     */
    companion object {
        /*** 网络超时时间  */
        private const val TIMEOUT_SECONDS = 5
    }
}
