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
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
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
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.KoinContext
import org.koin.compose.koinInject
import playerview.extended.CloseButton
import playerdi.PlayerKoinContext
import player.display.PlayerAnimatedDimensions
import player.display.PlayerDisplayType
import player.display.PlayerLogo
import playerlayout.playerViewBody
import app.di15.PlayerViewModel
import app.progress.PlaybackState
import playerstate.PlayerDisplayMode
import app.progress.UiAction
import playertheme.playerShapes
import playertheme.playerSpacing
import playerutils.playerGestures
import playerutils.screenHeight

// Display type the player layout animates towards; sticky until one is provided.
val LocalPlayerDisplayState: ProvidableCompositionLocal<PlayerDisplayType> =
    staticCompositionLocalOf { PlayerDisplayType.Sticky }

fun dismissPlayer() {
    // Failures to resolve the view model are swallowed, so calling this before the player's Koin
    // graph can supply one is a no-op.
    val viewModel = runCatching {
        PlayerKoinContext.koin.get<PlayerViewModel>()
    }.getOrNull()
    viewModel?.onDismissPressed()
}

fun resetPlayer() {
    val viewModel = runCatching {
        PlayerKoinContext.koin.get<PlayerViewModel>()
    }.getOrNull()
    // Reduce is requested before reset, so the player leaves its expanded state before it is
    // reset.
    viewModel?.onReduceRequested()
    viewModel?.onResetRequested()
}

fun playerDisplayMode(): StateFlow<PlayerDisplayMode> {
    val viewModel = runCatching {
        PlayerKoinContext.koin.get<PlayerViewModel>()
    }.getOrNull()
    // Without a view model, callers get a fresh flow fixed at REDUCED that never emits again.
    return viewModel?.displayMode ?: MutableStateFlow(PlayerDisplayMode.REDUCED)
}

/**
 * Back press for the player: true when it collapsed one step (extended to reduced, playlist to
 * extended), false when there was nothing to collapse or no player yet.
 */
fun isPlaybackActive(): Boolean {
    val viewModel = runCatching {
        PlayerKoinContext.koin.get<PlayerViewModel>()
    }.getOrNull()
    return viewModel?.onToggleExpansion() ?: false
}

/**
 * Unlike the helpers above, this lets a resolution failure propagate to the caller.
 */
fun isPlayerVisible(): Boolean = PlayerKoinContext.koin.get<PlayerViewModel>().isVisible

@Composable
fun PlayerView() {
    // Scopes injection to the player's own Koin instance, so koinInject resolves the same view
    // model the top-level helpers use.
    KoinContext(context = PlayerKoinContext.koin) {
        val viewModel = koinInject<PlayerViewModel>()
        val playbackState by viewModel.playbackState.collectAsState()
        (playbackState as? PlaybackState.VisibleState)?.let { state ->
            CompositionLocalProvider(LocalPlayerDisplayState provides state.mapToPlayerDisplayType()) {
                // Nothing is composed unless the state is a VisibleState. The display type
                // provided here drives every animated dimension below.
                PlayerViewContent(state)
            }
        }
    }
}

@Composable
private fun PlayerViewContent(state: PlaybackState.VisibleState) {
    // The transition targets the provided display type, so changing state animates all sizes,
    // alphas and paddings together.
    val dimensions = PlayerAnimatedDimensions(updateTransition(LocalPlayerDisplayState.current))
    PlayerContainer(dimensions, state.closeAction) {
        PlayerLogo(
            state.logo,
            Modifier
                .clearAndSetSemantics {}
                .alpha(dimensions.logoAndCloseButtonAlpha().value)
                .size(dimensions.logoAndCloseButtonSize(64.dp).value),
        )
        playerViewBody(
            state,
            dimensions,
            Modifier
                .weight(1f, fill = false)
                .clip(MaterialTheme.playerShapes.rounded(dimensions.cornerRadius().value))
                .playerGestures({ state.openAction?.trigger() }, state.closeAction::trigger)
                .semantics {
                    contentDescription = state.accessibility.contentDescription
                    stateDescription = state.accessibility.stateDescription
                    // Each action is mapped to a CustomAccessibilityAction that always reports
                    // itself as handled after triggering.
                    customActions = state.accessibility.customActions.map { customAction ->
                        CustomAccessibilityAction(customAction.label) {
                            customAction.action.trigger()
                            true
                        }
                    }
                }
                .size(height = dimensions.bodyHeight().value, width = dimensions.bodyWidth())
                .heightIn(max = dimensions.bodyMaxHeight().value)
                .fillMaxWidth(),
        )
        BottomCloseButton(dimensions, state.closeAction)
    }
}

@Composable
private fun PlayerContainer(
    dimensions: PlayerAnimatedDimensions,
    bottomCloseAction: UiAction?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(contentAlignment = Alignment.BottomCenter) {
        // This is drawn first inside the Box, so it sits beneath the column and only receives taps
        // that the player content doesn't consume.
        Box(Modifier.darkBackground(dimensions, bottomCloseAction))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensions.verticalArrangementSpacing().value),
            modifier = Modifier
                .navigationBarsPadding()
                .statusBarsPadding()
                .padding(
                    vertical = dimensions.verticalPadding().value,
                    horizontal = dimensions.horizontalPadding().value,
                ),
        ) {
            content()
        }
    }
}

@Composable
private fun BottomCloseButton(dimensions: PlayerAnimatedDimensions, bottomCloseAction: UiAction) {
    val closeButtonSize = 48.dp
    // The button keeps a fixed 48dp target while its visible size animates with the logo scale.
    val closeSize = dimensions.logoAndCloseButtonSize(closeButtonSize).value
    val spacing = MaterialTheme.playerSpacing.itemSpacing
    // Button plus its spacing above and below
    val closeAreaHeight = 2 * spacing + closeButtonSize
    // Grows with the animated scale and is clamped to 0..spacing, so it can never exceed one item
    // spacing or go negative during the transition.
    val topPadding = dimensions.logoAndCloseButtonSize(spacing).value.coerceIn(0.dp, spacing)
    // Clamped to 0..closeAreaHeight. With a 16dp spacing the area is 2 * 16 + 48 = 80dp, so the
    // bottom padding stays between 0dp and 80dp.
    val bottomPadding = dimensions.verticalMargin(closeAreaHeight).value.coerceIn(0.dp, closeAreaHeight)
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

@Composable
private fun PlaybackState.VisibleState.mapToPlayerDisplayType(): PlayerDisplayType = when (this) {
    is PlaybackState.VisibleState.ExpandedState.ReducedState -> PlayerDisplayType.Sticky
    is PlaybackState.VisibleState.ExpandedState.ExtendedState -> extendStickyPlayer()
    is PlaybackState.VisibleState.PlaylistState -> PlayerDisplayType.Playlist
}

// Screens taller than 516dp get the large extended layout.
@Composable
private fun extendStickyPlayer(): PlayerDisplayType.Extended =
    if (screenHeight() > 516.dp) PlayerDisplayType.Extended.Large else PlayerDisplayType.Extended.Small

// Covers the area behind the player; in instant mode a tap triggers the close action.
@Composable
private fun Modifier.darkBackground(dimensions: PlayerAnimatedDimensions, bottomCloseAction: UiAction?): Modifier =
    if (dimensions.isTransitioning()) {
        fillMaxSize()
            .background(dimensions.backgroundColor().value)
            .clickable {
                // The background is only composed while transitioning; of those taps, only ones in
                // instant mode close the player. A null close action makes the tap do nothing.
                if (dimensions.isInstant()) bottomCloseAction?.trigger()
            }
    } else {
        // When not transitioning, nothing is drawn behind the player and taps pass through to the
        // content underneath.
        this
    }
