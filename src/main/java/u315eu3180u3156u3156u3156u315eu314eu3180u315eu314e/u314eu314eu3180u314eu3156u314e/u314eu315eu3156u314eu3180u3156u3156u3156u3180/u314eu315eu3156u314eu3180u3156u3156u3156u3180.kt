package u315eu3180u3156u3156u3156u315eu314eu3180u315eu314e.u314eu314eu3180u314eu3156u314e.u314eu315eu3156u314eu3180u3156u3156u3156u3180

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** The JSON converter of the app's Retrofit services. */
object u314eu315eu3156u314eu3180u3156u3156u3156u3180 {
    fun ㅖㅎㅖㆀㆀㅖㅖㅎㅎ(): Converter.Factory = GsonConverterFactory.create()
}
