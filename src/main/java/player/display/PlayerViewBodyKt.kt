/*
 * Draws the player body for a visible playback state. A clipped, painted background sits under
 * content that cross-fades between a playlist view and an expanded view. The expanded view stacks
 * a row above an extended section. The row holds the sticky body, its footer and an image that
 * appears only in the extended state. The extended section records its measured content height in
 * state and passes it to PlayerAnimatedDimensions, which sizes a spacer under the content.
 */
package player.display

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.player.theme.playerShape
import app.progress.Background
import app.progress.PlaybackState
import app.progress.PlaybackState.VisibleState.ExpandedState
import app.progress.PlaybackState.VisibleState.ExpandedState.ExtendedState
import app.progress.PlaybackState.VisibleState.PlaylistState
import player.view.common.paintBackground

/**
 * Overlays the extended content on a spacer in a centered Box, so the Box is as tall as the taller
 * of the two.
 */
@Composable
private fun ExtendedBodyAnimationContainer(
  state: PlaybackState.VisibleState.ExpandedState,
  playerAnimatedDimensions: PlayerAnimatedDimensions,
  content: @Composable (ExtendedState) -> Unit
) {
  // Starts at 0.dp, so extendedBodyHeight gets zero until the first measurement arrives; each
  // update recomposes the spacer with the new height.
  val bodyHeight = remember { mutableStateOf(0.dp) }
  // Read here because the onSizeChanged callback is not composable and needs the density to turn
  // pixel heights into Dp.
  val density = LocalDensity.current
    Box(
      contentAlignment = Alignment.Center
    ) {
      Spacer(Modifier.height(playerAnimatedDimensions.extendedBodyHeight(bodyHeight.value).value))
      AnimatedExtendedContent(
        visible = state is ExtendedState,
        modifier = Modifier
          .heightIn(max = playerAnimatedDimensions.extendedBodyMaxHeight().value)
          // Remember the measured body size so the spacer above can follow it
          .onSizeChanged { density.apply { bodyHeight.value = it.height.toDp() } }
      ) {
        // Repeated because content needs an ExtendedState; while fading out after leaving that
        // state, nothing is drawn inside.
        if (state is ExtendedState) {
          content(state)
        }
      }
    }
}

/**
 * Chooses the playlist or expanded layout from the state's subtype and draws it over the state's
 * background.
 */
@Composable
fun PlayerViewBody(
  state: PlaybackState.VisibleState,
  playerAnimatedDimensions: PlayerAnimatedDimensions,
  modifier: Modifier
) {
  // The background's shape takes the body's corner size, as the body's own clip does (its maximum
  // height as a corner would round the background into a capsule).
  PlayerViewBodyContainer(
    cornerSize = playerAnimatedDimensions.playerCornerSize().value,
    background = state.background,
    modifier = modifier
  ) {
    // Both blocks share the container's Box, so on a switch the outgoing and incoming views
    // overlap while each fades for 400 ms.
    AnimatedVisibility(
      visible = state is PlaylistState,
      enter = fadeIn(tween(400, easing = FastOutSlowInEasing)),
      exit = fadeOut(tween(400, easing = FastOutSlowInEasing))
    ) {
      // Needed for the smart cast; once the state is no longer a playlist, the fading-out block
      // renders nothing.
      if (state is PlaylistState) {
        PlaylistView(state)
      }
    }
    AnimatedVisibility(
      visible = state is ExpandedState,
      enter = fadeIn(tween(400, easing = FastOutSlowInEasing)),
      exit = fadeOut(tween(400, easing = FastOutSlowInEasing))
    ) {
      if (state is ExpandedState) {
        Column {
          Row {
            StickyPlayerBody(state)
            // Shown only in the extended state, after the sticky body and footer in the row.
            AnimatedExtendedContent(
              visible = state is ExtendedState,
              modifier = Modifier
            ) {
              PlayerImage(state.image)
            }
          }
          ExtendedPlayerBody(
            state,
            playerAnimatedDimensions
          )
        }
      }
    }
  }
}

@Composable
private fun PlayerViewBodyContainer(
  cornerSize: Dp,
  background: Background,
  modifier: Modifier,
  content: @Composable () -> Unit
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // Clipped background layer, as large as the body; the content is drawn on top of it
    Box(
      modifier = Modifier
        .fillMaxSize()
        .clip(MaterialTheme.playerShape.shapeBuilder(cornerSize))
        .paintBackground(background),
      contentAlignment = Alignment.Center
    ) {
    }
    // Placed after the background Box so the content is drawn over it.
    content()
  }
}

@Composable
private fun RowScope.StickyPlayerBody(
  state: ExpandedState
) {
  // weight(1f) gives the main content the row's leftover width, after the footer takes its natural
  // width.
  AnimatedStickyBody(state, Modifier.weight(1f), PlayerViewComposables.animatedStickyBodyContent)
  AnimatedStickyBody(state, content = PlayerViewComposables.animatedStickyBodyFooter)
}

@Composable
private fun ExtendedPlayerBody(
  state: ExpandedState,
  playerAnimatedDimensions: PlayerAnimatedDimensions
) {
  // Fills the animated extended section with the shared extended-state content.
  ExtendedBodyAnimationContainer(state, playerAnimatedDimensions, PlayerViewComposables.extendedStateContent)
}
