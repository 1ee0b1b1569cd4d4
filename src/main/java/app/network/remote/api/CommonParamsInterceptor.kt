/*
 * Turns each common parameter into an HTTP header on the outgoing request.
 */
package app.network.remote.api

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the common parameters (brand, time, app source, version, channel, ...) to every request as headers. */
class CommonParamsInterceptor(private val params: Map<String, Any>?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any existing header of the same name, and values are converted with
        // toString(), so appver 123 is sent as "123".
        params?.forEach { (key, value) -> builder.header(key, value.toString()) }
        return chain.proceed(builder.build())
    }
}
