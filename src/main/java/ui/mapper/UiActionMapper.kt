/*
 * Contract for converting domain actions into UI actions; each implementation decides the mapping.
 */
package ui.mapper

import app.model2.UiAction
import fr.talviren.domain.models.Action

/**
 * Turns a domain action into the UI action a widget runs on click.
 */
interface UiActionMapper {
    fun toUiAction(action: Action): UiAction
}
