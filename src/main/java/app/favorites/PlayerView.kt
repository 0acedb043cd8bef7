/*
 * Renders the media player overlay from the player view model's state flow. A visible state is
 * mapped to a display type and published through LocalPlayerDisplayState. From that type,
 * PlayerViewContent builds one set of animated dimensions, and the container, logo, body and close
 * button read their sizes, alphas and paddings from it, so all of them move together on each
 * display change. The bottom sheet is composed in every state, whether or not the player shows.
 */
package app.favorites

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.compose.koinInject
import playerview.extended.CloseButton
import player.display.PlayerAnimatedDimensions
import player.display.PlayerDisplayType
import player.display.PlayerLogo
import player.display.PlayerViewBody
import app.di15.PlayerViewModel
import bottomsheet.view.BottomSheetView
import app.progress.PlaybackState
import app.progress.UiAction
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.standard
import player.view.common.playerGesture
import player.view.common.windowHeight

@Composable
fun PlayerView(bottomBarHeight: Dp) {
    // Koin lookups inside this block resolve against the global Koin application, and
    // GlobalContext.get() throws if Koin has not been started.
    KoinContext(GlobalContext.get()) {
        val viewModel = koinInject<PlayerViewModel>()
        // collectAsState recomposes on each emitted state; any state that is not a VisibleState
        // renders no player, only the bottom sheet below.
        val playbackState by viewModel.getViewState().collectAsState()
        (playbackState as? PlaybackState.VisibleState)?.let { state ->
            CompositionLocalProvider(LocalPlayerDisplayState provides state.mapToPlayerDisplayType()) {
                // The state is passed directly for its actions and text, while the display type
                // reaches the dimensions only through the composition local.
                PlayerViewContent(state, bottomBarHeight)
            }
        }
        // The player's bottom sheet sits beside the player content; it shows only while its
        // view model holds a header list.
        BottomSheetView()
    }
}

@Composable
private fun PlayerViewContent(state: PlaybackState.VisibleState, bottomBarHeight: Dp) {
    // updateTransition is keyed on the display type from the local, so a change such as Sticky to
    // Extended.Large animates every dimension value; this must run inside the provider set up by
    // PlayerView.
    val dimensions = PlayerAnimatedDimensions(updateTransition(LocalPlayerDisplayState.current))
    // Only the reduced player (the one that shows artwork) is lifted above the tab bar.
    PlayerContainer(dimensions, state.close, dimensions.bottomSpacerHeight(bottomBarHeight).value) {
        // Semantics are cleared so screen readers skip the logo; its 64dp size and its alpha
        // follow the same animated scale as the close button.
        PlayerLogo(
            state.logo,
            Modifier
                .clearAndSetSemantics {}
                .alpha(dimensions.logoAndCloseButtonAlpha().value)
                .size(dimensions.logoAndCloseButtonSize(64.dp).value),
        )
        // weight(1f, fill = false) gives the body the column's leftover space without forcing it
        // to fill it; the gesture opens only when an open action exists and always closes via
        // state.close.
        PlayerViewBody(
            state,
            dimensions,
            Modifier
                .weight(1f, fill = false)
                .clip(MaterialTheme.playerShape.shapeBuilder(dimensions.playerCornerSize().value))
                .playerGesture({ state.open?.execute() }, state.close::execute)
                .semantics {
                    contentDescription = state.accessibility.description
                    stateDescription = state.accessibility.stateDescription
                    // Each accessibility action becomes a custom action whose handler runs the
                    // action and returns true to report it handled.
                    customActions = state.accessibility.actions.map { customAction ->
                        CustomAccessibilityAction(customAction.label) {
                            customAction.action.execute()
                            true
                        }
                    }
                }
                .size(height = dimensions.playerViewBodyMaxHeight().value, width = dimensions.playerViewBodyMaxWidth().value)
                .heightIn(max = dimensions.playerViewBodyMaxHeight().value)
                .fillMaxWidth(),
        )
        // Unlike the container, this takes state.close as a non-null action.
        BottomCloseButton(dimensions, state.close)
    }
}

@Composable
private fun PlayerContainer(
    dimensions: PlayerAnimatedDimensions,
    bottomCloseAction: UiAction?,
    bottomPadding: Dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Children are centred at the bottom, and the background box is declared first so it draws
    // beneath the player column.
    Box(contentAlignment = Alignment.BottomCenter) {
        Box(Modifier.darkBackground(dimensions, bottomCloseAction))
        // System-bar insets are applied before the animated margins, then the extra bottom spacer
        // padding computed by the caller.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensions.verticalArrangementSpacing().value),
            modifier = Modifier
                .navigationBarsPadding()
                .statusBarsPadding()
                .padding(
                    vertical = dimensions.verticalMargin().value,
                    horizontal = dimensions.horizontalMargin().value,
                )
                .padding(bottom = bottomPadding),
        ) {
            content()
        }
    }
}

@Composable
private fun BottomCloseButton(dimensions: PlayerAnimatedDimensions, bottomCloseAction: UiAction) {
    val closeButtonSize = 48.dp
    // The animated size scales the 48dp button, so it can shrink to hide the button in display
    // types that do not show it.
    val closeSize = dimensions.logoAndCloseButtonSize(closeButtonSize).value
    val spacing = MaterialTheme.playerSpacing.standard
    // Button plus its spacing above and below
    val closeAreaHeight = 2 * spacing + closeButtonSize
    // The animated value is clamped to [0, spacing]; with spacing 16dp, an animated 20dp still
    // pads 16dp and a negative value pads 0.
    val topPadding = dimensions.logoAndCloseButtonSize(spacing).value.coerceIn(0.dp, spacing)
    // With spacing 16dp, closeAreaHeight is 2 × 16 + 48 = 80dp, so this bottom padding stays
    // between 0 and 80dp.
    val bottomPadding = dimensions.extendedBodyHeight(closeAreaHeight).value.coerceIn(0.dp, closeAreaHeight)
    CloseButton(
        bottomCloseAction,
        closeButtonSize,
        Modifier
            .padding(topPadding)
            .padding(bottom = bottomPadding)
            .alpha(dimensions.logoAndCloseButtonAlpha().value)
            .size(closeSize),
    )
}

/**
 * Composable because the extended case reads the window height; the when covers the reduced,
 * extended and playlist states.
 */
@Composable
private fun PlaybackState.VisibleState.mapToPlayerDisplayType(): PlayerDisplayType = when (this) {
    is PlaybackState.VisibleState.ExpandedState.ReducedState -> PlayerDisplayType.Sticky
    is PlaybackState.VisibleState.ExpandedState.ExtendedState -> extendStickyPlayer()
    is PlaybackState.VisibleState.PlaylistState -> PlayerDisplayType.Playlist
}

// Screens taller than 516dp get the large extended layout.
@Composable
private fun extendStickyPlayer(): PlayerDisplayType.Extended =
    if (windowHeight() > 516.dp) PlayerDisplayType.Extended.Large else PlayerDisplayType.Extended.Small

// Covers the area behind the player; in instant mode a tap triggers the close action.
@Composable
private fun Modifier.darkBackground(dimensions: PlayerAnimatedDimensions, bottomCloseAction: UiAction?): Modifier =
    if (dimensions.isTransitioning) {
        // The background fills the whole box and draws the animated colour; clickable also absorbs
        // taps so they do not reach content beneath.
        fillMaxSize()
            .background(dimensions.backgroundColor().value)
            .clickable {
                // Outside instant mode, or with no close action, a tap is absorbed and nothing
                // runs.
                if (dimensions.isInstant) bottomCloseAction?.execute()
            }
    } else {
        // When no transition is running the receiver is returned unchanged, so the box has no
        // size, no colour and no click handling.
        this
    }
