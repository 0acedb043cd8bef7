/*
 * Shows nothing while consent is loading. Once consent is ready, it shows a consent collection
 * dialog from an injected ConsentCollector, and closing that dialog runs the ready state's action.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.consent3.ConsentFlowHolder
import app.consent3.ConsentState
import consent.ConsentCollector
import org.koin.compose.koinInject

@Composable
fun ConsentScreen(viewModel: ConsentFlowHolder) {
    // Collecting the flow as state recomposes the screen whenever a new consent state arrives.
    val consentState = viewModel.consentState.collectAsState().value

    return when (consentState) {
        is ConsentState.Loading -> {}
        is ConsentState.Ready -> {
            val consentCollector: ConsentCollector = koinInject()

            // Run makes consentCollector the receiver, so ConsentCollectionDialog resolves against
            // it.
            consentCollector.run {
                ConsentCollectionDialog(
                    onClose = {
                        (consentState as ConsentState.Ready).uiAction.onClick()
                    }
                )
            }
        }
    }
}
