package util.errors

import http.request.HttpRequest
import http.request.HttpRequestBuilder

/**
 * Builds an [HttpRequest] by applying [block] to a new [HttpRequestBuilder].
 */
inline fun build(block: HttpRequestBuilder.() -> Unit) = HttpRequestBuilder()
    .apply(block)
    .build()
