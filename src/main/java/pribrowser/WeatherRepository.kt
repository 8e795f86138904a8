/*
 * Fetches forecasts, IP-based weather and city lookups over HTTP and parses the JSON answers with
 * Gson. Each public call builds its URL from the current base address and hands it to the shared
 * get. That sends the request without blocking the caller and posts the result back on the main
 * thread.
 */
package pribrowser

import android.os.Handler
import android.os.Looper
import com.garralia.weather.model.ResponseCitySearch
import com.garralia.weather.model.ResponseIpWeather
import com.garralia.weather.model.ResponseWeatherForecast
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The weather client. Each callback gets, on the main thread, the HTTP status (-1 when the server
 * could not be reached) and the parsed answer, null when there is none.
 * The server's address is the system property [BASE_URL_PROPERTY], by default the local stand-in.
 */
object WeatherRepository {
    /**
     * The property is read on every request through baseUrl, so setting it changes the next call,
     * not calls already sent.
     */
    const val BASE_URL_PROPERTY = "weather.base.url"
    const val DEFAULT_BASE_URL = "http://localhost:8790/"

    /**
     * One client and one Gson instance serve all requests.
     */
    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    /**
     * The URL is base/forecast/{cityCode}. The requested types are joined with commas, so
     * ["current", "daily"] becomes types=current,daily.
     */
    fun fetchCityWeather(
        cityCode: String,
        valuesList: ArrayList<String>,
        language: String = WeatherHelper.currentLanguage(),
        cb: (Int, ResponseWeatherForecast?) -> Unit
    ) {
        get(dataUrl("forecast/$cityCode", valuesList, language), ResponseWeatherForecast::class.java, cb)
    }

    fun fetchIpWeather(
        valuesList: ArrayList<String>,
        language: String = WeatherHelper.currentLanguage(),
        cb: (Int, ResponseIpWeather?) -> Unit
    ) {
        get(dataUrl("ipweather", valuesList, language), ResponseIpWeather::class.java, cb)
    }

    /**
     * Both coordinates go in one q parameter as "lat,lng", e.g. q=48.1,11.5.
     */
    fun searchByLocation(lat: String, lng: String, cb: (Int, ResponseCitySearch?) -> Unit) {
        val url = url("cities/geoposition").newBuilder()
            .addQueryParameter("q", "$lat,$lng")
            .addQueryParameter("language", WeatherHelper.currentLanguage())
            .build()
        get(url, ResponseCitySearch::class.java, cb)
    }

    private fun dataUrl(path: String, valuesList: List<String>, language: String): HttpUrl = url(path).newBuilder()
        .addQueryParameter("types", valuesList.joinToString(","))
        .addQueryParameter("language", language)
        .build()

    private fun url(path: String): HttpUrl = (baseUrl.trimEnd('/') + "/" + path).toHttpUrl()

    private fun <T> get(url: HttpUrl, type: Class<T>, cb: (Int, T?) -> Unit) {
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // This runs on OkHttp's thread, so the result is posted to the main thread with status
            // -1.
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { cb(-1, null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code
                // use closes the response. A non-2xx status or a body Gson cannot parse gives a
                // null result, but the real status is still passed on.
                val result = response.use {
                    if (it.isSuccessful) runCatching { gson.fromJson(it.body?.string(), type) }.getOrNull() else null
                }
                mainHandler.post { cb(code, result) }
            }
        })
    }
}
