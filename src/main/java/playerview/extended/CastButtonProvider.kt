/*
 * Exposes the Cast button state as a StateFlow that follows the CastContext cast state. A
 * callbackFlow registers a listener while it is collected and removes it when collection stops.
 * Each state is turned by createButtonModel into an icon and an action. The initial value is built
 * from the current cast state, so collectors get a model before any change arrives.
 */
package playerview.extended

import app.progress.UiAction
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CastButtonProvider(
    internal val castContext: CastContext,
    private val castSelector: CastDialogLauncher,
    coroutineScope: CoroutineScope
) {
    val castButtonUiModel: StateFlow<CastButtonUiModel>

    init {
        // Emits every cast state change until the collector goes away
        val castStateFlow = callbackFlow {
            val castStateListener = CastStateListener { state -> trySend(state) }

            castContext.addCastStateListener(castStateListener)

            awaitClose {
                castContext.removeCastStateListener(castStateListener)
            }
        }

        // With WhileSubscribed and no timeout, the listener is removed as soon as the last
        // subscriber leaves and added again on the next subscription.
        castButtonUiModel = castStateFlow
            .map { createButtonModel(it) }
            .stateIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = createButtonModel(castContext.castState)
            )
    }

    internal fun createButtonModel(castState: Int): CastButtonUiModel {
        return CastButtonUiModel(
            icon = castIcon(castState),
            action = createButtonAction(castState)
        )
    }

    /**
     * Any state other than the three handled here gives a null action.
     */
    private fun createButtonAction(castState: Int): UiAction? {
        return when (castState) {
            CastState.NOT_CONNECTED -> NotConnectedCastAction(castSelector)
            CastState.CONNECTING -> ConnectingCastAction
            CastState.CONNECTED -> ConnectedCastAction(castSelector)
            else -> null
        }
    }
}
