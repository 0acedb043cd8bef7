/*
 * Sends one GET request through the injected Ktor client to the given path, optionally with a date
 * query parameter, and decodes the body as LiveInfoResponse.
 */
package app.nordenor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import liveinfo.LiveInfoResponse

class LiveApiService(
    private val httpClient: HttpClient
) {
    suspend fun fetchLiveInfo(path: String, date: Long?): LiveInfoResponse {
        val requestConfig = HttpRequestBuilder().apply {
            url(path)
            // A null date leaves out the query parameter entirely.
            date?.let {
                parameter("date", it)
            }

            method = HttpMethod.Get
        }

        val response = HttpStatement(requestConfig, httpClient).execute()

        return response.body<LiveInfoResponse>()
    }
}
