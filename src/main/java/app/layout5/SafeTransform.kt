package app.layout5

/** Applies [block] to [value], returning null if it throws. */
fun runCatchingOrNull(value: Any?, block: (Any?) -> Any?): Any? = kotlin.runCatching {
    // Any exception from block is swallowed, so a failure and a genuine null result look the same
    // to callers.
    block(value)
}.getOrNull()
