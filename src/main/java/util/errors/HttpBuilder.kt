package util.errors

import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpRequestBuilder

/**
 * Builds an [HttpRequestData] by applying [block] to a new [HttpRequestBuilder].
 */
inline fun build(block: HttpRequestBuilder.() -> Unit) = HttpRequestBuilder()
    .apply(block)
    .build()
