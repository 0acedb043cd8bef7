/*
 * Reports media-start play events for live and on-demand playback to a stats endpoint as Retrofit
 * HEAD requests. The first send builds the service lazily over an OkHttp client whose interceptor
 * adds the constructor's user agent as a User-Agent header on every request. Each send method
 * passes its arguments as query values, runs the call synchronously on the caller's thread and
 * discards the response.
 */
package com.talviren.echoes.core.data.access.webservice.kirby

import com.talviren.echoes.core.utils.Log
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.IOException

class KirbyApi constructor(
    private val httpUserAgent: String
) {

    companion object {
        private val LOG_TAG = KirbyApi::class.java.simpleName
        private const val HEADER_USER_AGENT_NAME = "User-Agent"
    }

    /**
     * Built once on first access and reused for every later event, so the HTTP client and its
     * interceptor exist only after an event is sent.
     */
    private val kirbyService: KirbyService by lazy {
        Retrofit.Builder()
            .baseUrl("https://media-stats.example/")
            .client(buildHttpClient())
            .build()
            .create(KirbyService::class.java)
    }

    fun sendLivePlay(expressionUuid: String, conceptUuid: String, category: String, stationId: Int) {
        try {
            kirbyService.sendLiveMediaStart(
                expressionUuid = expressionUuid,
                conceptUuid = conceptUuid,
                category = category,
                stationId = stationId
            ).execute()
        } catch (e: IOException) {
            // Only IOException is caught, and only this message is logged without the exception,
            // so the caller cannot tell that the event was not sent.
            Log.w(LOG_TAG, "sendLivePlay failed.")
        }
    }

    fun sendAodPlay(
        expressionUuid: String,
        conceptUuid: String,
        category: String,
        stationId: Int,
        duration: Int
    ) {
        try {
            kirbyService.sendAodMediaStart(
                expressionUuid = expressionUuid,
                conceptUuid = conceptUuid,
                category = category,
                stationId = stationId,
                duration = duration
            ).execute()
        } catch (e: IOException) {
            Log.w(LOG_TAG, "sendAodPlay failed.")
        }
    }

    private fun buildHttpClient(): OkHttpClient {
        val interceptor = Interceptor { chain ->
            val request = chain.request()
            val newRequest = request.newBuilder()
                .addHeader(
                    HEADER_USER_AGENT_NAME,
                    httpUserAgent
                )
                .build()
            chain.proceed(newRequest)
        }

        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()
    }
}
