/*
 * Holds the handlers of every open layout screen in one list and builds the Koin parameters an
 * action dispatcher is resolved with. register adds handlers and ties their removal to the
 * screen's coroutine Job. parameters adds a forwarder for each handler kind the caller's own
 * objects lack, and each forwarder looks up the latest matching screen only when it is called.
 */
package app.injection

import app.action.DisplayLayoutHandler
import app.auth2.EpgEventHandler
import app.edition.EditionEvent
import app.edition.EditionEventHandler
import app.layout3.LayoutEventHandler
import app.search.SearchInputHandler
import com.talviren.presentation.viewmodels.layout.state.LayoutEvent
import fr.talviren.domain.models.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.datetime.LocalDate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The screen handlers of the open layout screens. AppGraph registers each screen's view model and
 * handler for as long as the screen's scope lives. An action dispatcher is resolved with
 * [parameters]: its own handlers and scope first, then, for each handler kind none of them is (the
 * player's interactions and the messages are observed app-wide; a plain layout screen has no
 * search, programme-guide or edition handler), one that forwards to the latest open screen having
 * that kind, dropping the call when none is open.
 */
internal class ScreenHandlers {
    /**
     * CopyOnWriteArrayList lets forwarders scan the list while Job completion handlers remove
     * entries, possibly on another thread; each scan works on a snapshot.
     */
    private val screens = CopyOnWriteArrayList<Any>()

    fun register(scope: CoroutineScope, handlers: List<Any>) {
        screens.addAll(handlers)
        // Completion, failure and cancellation of the Job all run the removal.
        scope.coroutineContext[Job]?.invokeOnCompletion { screens.removeAll(handlers) }
    }

    /**
     * Scans from the end, so when two open screens handle the same kind, the one registered last
     * receives the call.
     */
    private inline fun <reified T> current(): T? = screens.lastOrNull { it is T } as T?

    private val forwarders = listOf(
        DisplayLayoutHandler::class to object : DisplayLayoutHandler {
            override fun onEvent(action: Action.DisplayLayout) {
                current<DisplayLayoutHandler>()?.onEvent(action)
            }
        },
        LayoutEventHandler::class to object : LayoutEventHandler {
            override fun handleEvent(event: LayoutEvent) {
                current<LayoutEventHandler>()?.handleEvent(event)
            }
        },
        SearchInputHandler::class to object : SearchInputHandler {
            override fun submitQuery(query: String, forced: Boolean) {
                current<SearchInputHandler>()?.submitQuery(query, forced)
            }
        },
        EpgEventHandler::class to object : EpgEventHandler {
            override fun selectDate(date: LocalDate) {
                current<EpgEventHandler>()?.selectDate(date)
            }
        },
        EditionEventHandler::class to object : EditionEventHandler {
            override fun onSelectionChanged(event: EditionEvent.UserEvent) {
                current<EditionEventHandler>()?.onSelectionChanged(event)
            }
        },
    )

    fun parameters(scope: CoroutineScope, vararg own: Any): ParametersHolder {
        // kind.isInstance checks the runtime class, so one object can cover several kinds. If own
        // holds a view model that is a LayoutEventHandler and a handler that is a
        // SearchInputHandler, missing keeps only the display-layout, programme-guide and edition
        // forwarders.
        val missing = forwarders.filter { (kind, _) -> own.none { kind.isInstance(it) } }.map { it.second }
        // The own objects come first, then the scope, then the forwarders. Since forwarders pick
        // their target at call time, a screen opened after the dispatcher was built still receives
        // forwarded calls.
        return parametersOf(*own, scope, *missing.toTypedArray())
    }
}
