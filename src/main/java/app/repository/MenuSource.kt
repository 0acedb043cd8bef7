/*
 * Takes a top-bar button list and exposes TopBarMenu updates as a flow.
 */
package app.repository

import app.builder.Button
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface MenuSource {
    fun setMenu(menu: List<Button>)

    val flow: Flow<StateUpdate.TopBarMenu>
}
