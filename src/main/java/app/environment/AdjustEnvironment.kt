/*
 * Two Adjust targets, and allValues returns a fresh list in declaration order.
 */
package app.environment

/**
 * Adjust SDK environment; Debug sends to the sandbox.
 */
enum class AdjustEnvironment {
    Production,
    Debug;

    companion object {
        fun allValues(): List<AdjustEnvironment> = entries.toList()
    }
}
