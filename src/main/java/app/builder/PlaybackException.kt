/*
 * Wraps an underlying throwable with a message, and both are required.
 */
package app.builder

class PlaybackException(
    message: String,
    cause: Throwable
) : Exception(
    message,
    cause
)
