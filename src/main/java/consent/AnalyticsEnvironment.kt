/*
 * Lists the consent SDK environments; allValues returns them in declaration order, Debug first.
 */
package consent

/**
 * Environment the consent SDK runs in; Debug turns on its debug logging.
 */
enum class AnalyticsEnvironment {
    Debug,
    Production;

    companion object {
        fun allValues(): List<AnalyticsEnvironment> = entries.toList()
    }
}
