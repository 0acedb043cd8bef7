package util.errors

import io.ktor.client.statement.HttpResponse

/**
 * Holds an HTTP response together with the cause of its failure.
 *
 * @param response The HTTP response.
 * @param cause The original cause exception.
 */
class ResponseFailure(
    private val response: HttpResponse,
    private val cause: Throwable,
)
