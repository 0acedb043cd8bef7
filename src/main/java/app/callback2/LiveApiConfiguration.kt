/*
 * Groups the environment, HTTP logging flag and cache directory path settings.
 */
package app.callback2

import app.environment.Environment2

data class LiveApiConfiguration(
    val environment: Environment2,
    val shouldLogHttp: Boolean,
    val cacheDirectory: String
)
