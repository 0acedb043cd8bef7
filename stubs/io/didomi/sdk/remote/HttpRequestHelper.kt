// Stand-in for the Didomi SDK's HTTP client (io.didomi.sdk.remote.HttpRequestHelper): a plain GET on
// a background thread whose JSON body goes to the listener; a failure reports the error as JSON.
package io.didomi.sdk.remote

import io.didomi.sdk.ContextHelper
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.json.JSONObject

class HttpRequestHelper(private val contextHelper: ContextHelper) {

    fun doGetCall(url: String, listener: HttpResponseJSONListener) {
        thread(name = "didomi-http") {
            val result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.setRequestProperty("User-Agent", "Didomi/" + contextHelper.getSdkVersionName())
                    if (connection.responseCode in 200..299) {
                        Result.success(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
                    } else {
                        Result.failure(IllegalStateException("HTTP " + connection.responseCode))
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.fold(
                onSuccess = { listener.onSuccess(it) },
                onFailure = { listener.onFailure(JSONObject().put("error", it.toString())) }
            )
        }
    }
}
