/*
 * Resolves the main player controller from Koin lazily, on first access.
 */
package app.content

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.enums.PlayerController

class PlayerProvider : KoinComponent {
    val player: PlayerController by inject()
}
