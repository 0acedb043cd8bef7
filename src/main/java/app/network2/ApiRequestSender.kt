package app.network2

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement

/**
 * Service for sending HTTP requests to the server.
 *
 * This class builds the request and executes it with the given client.
 *
 * @param httpClient The HTTP client instance to use for requests.
 */
internal class ApiRequestSender(
    private val httpClient: HttpClient,
) {

    /**
     * Builds a request on the "/" path, executes it and returns the value read from the response.
     *
     * @param pathParams Entries added to the request from inside its URL block.
     * @param endpointPath Value applied to the request builder.
     * @param urlParams Optional entries added to the request.
     * @return The value read from the executed response.
     */
    suspend fun sendRequest(
        pathParams: Map<String, String>,
        endpointPath: String,
        urlParams: Map<String, Any?>?,
    ): Any? {
        // A fresh builder per call, so parameters never leak between requests.
        val builder = HttpRequestBuilder()
        // The path starts at "/"; the endpoint value is applied afterwards and may extend it.
        Qf.f_2.e(builder, "/")
        // A null urlParams map adds nothing; null values inside it are passed through as given.
        builder.applyHitEndpoints(urlParams)
        Uf.B_2.g(builder, endpointPath)
        // pathParams are appended inside the URL block, after the endpoint is set.
        builder.url { builder.appendQueryParams(pathParams) }
        builder.p(Uf.C_2.b.d())

        // The statement runs on the shared client given to this sender.
        val response = HttpStatement(builder, httpClient).b()
        return response.e()
    }

    private fun HttpRequestBuilder.applyHitEndpoints(urlParams: Map<String, Any?>?): HttpRequestBuilder {
        urlParams?.forEach { (key, value) -> Qf.l_2.c(this, key, value) }
        return this
    }

    private fun HttpRequestBuilder.appendQueryParams(hitParams: Map<String, String>) =
        hitParams.forEach { (key, value) -> Qf.l_2.d(this, key, value) }
}
