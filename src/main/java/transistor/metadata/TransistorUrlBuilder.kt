/*
 * Appends the apprftransistor/ path segment to the environment's resolved base URL.
 */
package transistor.metadata

import app.environment.Environment2
import app.environment.resolveBaseUrl

class TransistorUrlBuilder {
    fun buildBaseUrl(environment: Environment2): String =
        "${resolveBaseUrl(environment)}apprftransistor/"
}
