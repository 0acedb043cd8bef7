/*
 * Appends the nordenor/ segment to the environment's resolved base URL.
 */
package app.nordenor

import app.environment.Environment2
import app.environment.resolveBaseUrl

class LiveRequestBuilder {

    fun buildBaseUrl(environment: Environment2): String {
        return "${resolveBaseUrl(environment)}nordenor/"
    }
}
