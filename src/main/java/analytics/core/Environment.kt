/*
 * The closed set of hit API targets: three fixed singletons plus CustomEnvironment, which compares
 * by its url value.
 */
package analytics.core

/**
 * Hit API environments; a custom one carries its own URL.
 */
sealed class Environment {
    object ProductionEnvironment : Environment()
    object StagingEnvironment : Environment()
    object PreprodEnvironment : Environment()
    data class CustomEnvironment(val url: String) : Environment()
}
