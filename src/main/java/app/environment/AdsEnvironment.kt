/*
 * Two ad-server targets, and allValues copies entries into a new list.
 */
package app.environment

/**
 * Ad server environment; Debug serves test ads.
 */
enum class AdsEnvironment {
    Production,
    Debug;

    companion object {
        fun allValues(): List<AdsEnvironment> = entries.toList()
    }
}
