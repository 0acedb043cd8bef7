/*
 * Logging contract that takes either a throwable or any value turned into text.
 */
package app.logging

/**
 * App-wide logger; CrashlyticsLogger is the one bound in Koin.
 */
interface AppLogger {
    fun log(throwable: Throwable)

    fun <T> log(value: T, transform: (T) -> String?)
}
