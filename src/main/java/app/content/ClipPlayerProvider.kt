/*
 * Resolves the clip player facade from Koin lazily, on first access.
 */
package app.content

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.enums.PlayerFacade

class ClipPlayerProvider : KoinComponent {
    val clipPlayer: PlayerFacade by inject()
}
