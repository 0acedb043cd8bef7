/*
 * Probes a fixed ad endpoint: each fetch opens a new HttpClient, sends one request, and closes the
 * client in finally, even when the request throws.
 */
package ads

import fetch.AdFetcher
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsBytes

class AdRequestFetcher : AdFetcher {
    override suspend fun fetch(): Boolean {
        val client = HttpClient()
        try {
            val request = HttpRequestBuilder()
            request.url("https://imasdk.googleapis.com")
            val api = HttpStatement(request, client)

            val response = api.execute()
            // The result is true only for a non-empty body, and the status code is not inspected.
            return response.bodyAsBytes().size > 0
        } finally {
            client.close()
        }
    }
}
