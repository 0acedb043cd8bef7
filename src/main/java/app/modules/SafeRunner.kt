/*
 * Adapts a string-returning block into a UserUuidProvider that returns null instead of throwing.
 */
package app.modules

fun wrap(block: () -> String?): UserUuidProvider {
    return UserUuidProvider {
        runCatchingAsString(block)
    }
}

private fun runCatchingAsString(block: () -> String?): String? {
    // Any Throwable from block becomes null, so callers cannot tell a failure from a null result.
    return runCatching(block).fold(
        onSuccess = { it },
        onFailure = { error -> null }
    )
}
