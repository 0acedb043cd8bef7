package zenreto

/**
 * One ZENRETO call: the screen model (layout, highlight, "lib", "search"...) asked for on a
 * platform, its query parameters, and whether the user's token must go with it.
 */
data class ZenretoRequest(
    val platform: Platform,
    val screenModelId: String,
    val parameters: Map<String, String> = emptyMap(),
    val shouldBeAuthenticated: Boolean = false,
)
