/*
 * Names the three stream host environments, in declaration order: Production, PreProduction,
 * Staging.
 */
package di.module

/**
 * Stream (pgm) host environment; PgmUrlMapper picks the base URL from it.
 */
enum class PgmEnvironment {
    Production,
    PreProduction,
    Staging,
}
