/*
 * A single-method sink: each message is handed over once, and nothing comes back.
 */
package app.dates

import fr.talviren.domain.models.Message

/**
 * Takes a message to show; the handler decides how it reaches the screen.
 */
interface MessagePusher {
    fun handle(message: Message)
}
