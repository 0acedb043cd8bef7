/*
 * Groups an HTTP status code into the three analytics status categories.
 */
package app.network2

import io.ktor.http.HttpStatusCode
import analytics2.StatusCategory

class HttpStatusMapper {

    fun toStatusCategory(httpStatusCode: HttpStatusCode): StatusCategory {
        val code = httpStatusCode.value
        // Any code outside the 2xx and 4xx ranges, including 1xx and 3xx such as 304, falls
        // through to ServerError.
        return when {
            code in 200..299 -> StatusCategory.Success
            code in 400..499 -> StatusCategory.ClientError
            else -> StatusCategory.ServerError
        }
    }
}
