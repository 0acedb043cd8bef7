/*
 * Pushes the message carried by a push action through the message pusher.
 */
package action.handlers

import app.dates.MessagePusher
import fr.talviren.domain.models.Action

class PushActionHandler(
    private val messagePusher: MessagePusher,
) {
    fun pushMessage(action: Action.Push) {
        messagePusher.handle(action.message)
    }
}
