/*
 * Publishes top bar menu updates on a shared flow, emitting from the injected scope so setMenu
 * need not suspend.
 */
package app.content

import app.builder.Button
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Emits the top app bar menu items each time they are set.
 */
class MenuStore(
    private val coroutineScope: CoroutineScope,
) : app.repository.MenuSource {

    private val menuFlow: MutableSharedFlow<StateUpdate.TopBarMenu> = MutableSharedFlow()

    override fun setMenu(menu: List<Button>) {
        // The default shared flow has no replay, so a collector that subscribes after an emit
        // misses that menu.
        coroutineScope.launch { menuFlow.emit(StateUpdate.TopBarMenu(menu)) }
    }

    override val flow: Flow<StateUpdate.TopBarMenu>
        get() = menuFlow
}
