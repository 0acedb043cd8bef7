/*
 * The single method takes a finished message; formatting is left to callers.
 */
package logging

/**
 * Plain text log of the player's use cases (bound to app.di5.DummyLogger).
 */
interface Mapper {
    fun log(message: String)
}
