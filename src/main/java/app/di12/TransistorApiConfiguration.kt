/*
 * Debug logging flag, base-URL environment and cache directory for the client.
 */
package app.di12

import app.environment.Environment2

data class TransistorApiConfiguration(
    val isDebug: Boolean,
    val environment: Environment2,
    val cacheDirectory: String,
)
