/*
 * Turns the Cast framework's integer cast state into the cast button's icon model and gives one
 * click action per state. The connected and not-connected actions delegate to a
 * CastDialogLauncher.
 */
package playerview.extended

import app.di15.ActionType
import app.di15.PlayerLabelMapper
import app.progress.IconUiModel
import app.progress.UiAction
import com.google.android.gms.cast.framework.CastState

/**
 * The cast button's icon for a cast state; only the connecting icon is animated.
 */
internal fun castIcon(castState: Int): IconUiModel {
    // Any state other than connected or connecting, such as no devices available, is shown as not
    // connected.
    val type = when (castState) {
        CastState.CONNECTED -> ActionType.CastConnected
        CastState.CONNECTING -> ActionType.CastConnecting
        else -> ActionType.CastNotConnected
    }
    // The content description comes from PlayerLabelMapper for the same action type, so the icon
    // and its spoken label always describe the same state.
    return IconUiModel(
        contentDescription = PlayerLabelMapper().describeDrawable(type),
        imageDrawable = type,
        isAnimated = type == ActionType.CastConnecting,
    )
}

/** Not connected: offers the routes to connect to. */
internal class NotConnectedCastAction(private val castSelector: CastDialogLauncher) : UiAction {
    override fun execute() = castSelector.showRouteChooser()
}

/** Connecting: the button does nothing until the connection settles. */
internal object ConnectingCastAction : UiAction {
    override fun execute() = Unit
}

/** Connected: shows the dialog controlling the cast session. */
internal class ConnectedCastAction(private val castSelector: CastDialogLauncher) : UiAction {
    override fun execute() = castSelector.showCastDialog()
}
