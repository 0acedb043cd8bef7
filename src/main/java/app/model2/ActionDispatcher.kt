/*
 * Routes UI actions by their runtime type to the navigator, the domain action dispatcher, the
 * search handler, the layout event handler or the date broadcaster. Actions that carry user input
 * go through handleInput, which first casts the input to the type that action expects. All other
 * actions go through dispatch.
 */
package app.model2

import action.handlers.DomainActionDispatcher
import app.config4.LayoutNavigator
import app.dates.LocalDateFlow
import app.layout3.LayoutEventHandler
import app.search.SearchInputHandler
import kotlinx.datetime.LocalDate
import org.koin.core.component.KoinComponent

class ActionDispatcher internal constructor(
    private val navigator: LayoutNavigator,
    private val domainActionHandler: DomainActionDispatcher,
    private val searchInputHandler: SearchInputHandler,
    private val layoutEventHandler: LayoutEventHandler,
    private val datePickerBroadcaster: LocalDateFlow,
) : KoinComponent {

    // Returns null when the input does not have the type the action expects
    fun handleInput(action: InputUiAction<*>, input: Any?): Unit? {
        return when(action){
            is QuerySearchUiAction -> {
                (input as? String)?.let{
                    searchInputHandler.submitQuery(it, false)
                }
            }
            is GetDateFromCalendarUiAction -> {
                (input as? LocalDate)?.let {
                // A non-LocalDate input yields null and nothing is published.
                datePickerBroadcaster.publish(it, action.requesterId)
                }
            }
        }
    }

    fun dispatch(action: UiAction) {
        // Only the action's runtime type picks the target; the action's own handler field is never
        // read here.
        when(action) {
            is GoBackUiAction -> navigator.goBack {}
            is NextUiAction -> navigator.clearLayout()
            is UiDomainActionHolder -> {
                domainActionHandler.dispatch(action.action)
            }
            is LayoutUiAction -> {
                layoutEventHandler.handleEvent(action.event)
            }

            is CompositeUiActionHolder -> {
                // Child actions run in list order through dispatch itself, so a composite nested
                // inside another composite is expanded recursively.
                action.actions.forEach { dispatch(it) }
            }
            is CloseDialogUiAction -> navigator.hideDialog()
        }
    }

}
