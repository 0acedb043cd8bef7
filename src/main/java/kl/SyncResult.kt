/*
 * The nested objects only namespace LinkResultAction, which callers build with the sync state
 * machine's event handler and pass as a LinkLauncher result callback.
 */
package kl

import com.talviren.design.utils.LinkLauncher
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent

/** What the sync steps get back from the apps they open. */
object SyncResult {
    object Handler {
        object Link {
            /** Hands the authorization result of the link screen back as a [SyncEvent.Sync] (null when none came). */
            class LinkResultAction(private val eventHandler: UiEventHandler<Event>) : LinkLauncher.ResultAction {
                override fun onResult(result: Any?) {
                    // Any result that is not a ResultUiModel, null included, becomes Sync(null),
                    // so the state machine still gets an event when the link step returns.
                    eventHandler.handle(SyncEvent.Sync(result as? SyncEvent.Sync.ResultUiModel))
                }
            }
        }
    }
}
