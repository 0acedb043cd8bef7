/*
 * Wraps a domain Action so dispatch hands it to the domain dispatcher.
 */
package app.model2

import fr.talviren.domain.models.Action

data class UiDomainActionHolder(
    override val accessibility: String,
    val action: Action,
    override val handler: ActionDispatcher,
) : UiAction
