package zenreto

/**
 * Where and how the app reaches the ZENRETO API: environment, optional branch suffix, HTTP cache
 * directory and debug (development) mode.
 */
data class ApiConfiguration(
    val cacheDirectory: String,
    val environment: ApiEnvironment,
    val environmentBranch: String,
    val debugMode: Boolean,
)
