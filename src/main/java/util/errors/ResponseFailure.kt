package util.errors

import http.response.ApiResponse

/**
 * Holds an HTTP response together with the cause of its failure.
 *
 * @param response The HTTP response.
 * @param cause The original cause exception.
 */
class ResponseFailure(
    private val response: ApiResponse,
    private val cause: Throwable,
)
