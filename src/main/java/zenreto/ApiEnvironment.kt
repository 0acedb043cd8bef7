/*
 * Three server environments, listed from production down to staging.
 */
package zenreto

/**
 * Zenreto API environment; a custom branch is stored apart from it.
 */
enum class ApiEnvironment {
    ProductionEnvironment,
    PreprodEnvironment,
    StagingEnvironment,
}
