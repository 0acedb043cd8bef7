/*
 * Adds click and horizontal-drag handling to a player view, where a click always calls open and a
 * drag is routed by the current display type read from LocalPlayerDisplayState. On drag start the
 * x position is stored; each later drag event yields the total horizontal distance from that start
 * and the movement of that single event, and both are compared against 64dp and 20dp limits
 * converted to pixels. Sticky opens on leftward drags and closes on rightward ones, Extended only
 * closes on rightward drags, and Playlist ignores drags. After an action fires, a flag suppresses
 * further actions, and that flag is cleared only when a new display value recreates the remembered
 * state.
 */
package player.view.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.favorites.LocalPlayerDisplayState
import player.display.PlayerDisplayType

@Composable
internal fun Modifier.playerGesture(open: () -> Unit, close: () -> Unit): Modifier {
    val display = LocalPlayerDisplayState.current
    // Keyed on display, so both the start position and the blocking flag start fresh whenever the
    // display type changes.
    val dragStartX = remember(display) { mutableStateOf(0f) }
    val dragging = remember(display) { mutableStateOf(false) }

    // The click path does not check the display, so a tap calls open even in Playlist.
    return clickable(onClick = open)
        .pointerInput(display) {
            detectDragGestures(
                onDragStart = { offset ->
                    // Record where the drag started.
                    dragStartX.value = offset.x
                },
                onDrag = { change, dragAmount ->
                    if (dragging.value) return@detectDragGestures
                    onPlayerGesture(
                        density = this,
                        display = display,
                        open = {
                            // Block further actions until the display changes.
                            dragging.value = true
                            open()
                        },
                        close = {
                            // Block further actions until the display changes.
                            dragging.value = true
                            close()
                        },
                        // Horizontal distance from the drag start
                        dragX = change.position.x - dragStartX.value,
                        // Horizontal movement of this drag event
                        dragDeltaX = dragAmount.x
                    )
                }
            )
        }
}

/**
 * The when is exhaustive over the display types, so each new PlayerDisplayType must be handled
 * here before this compiles.
 */
private fun onPlayerGesture(
    density: Density,
    display: PlayerDisplayType,
    open: () -> Unit,
    close: () -> Unit,
    dragX: Float,
    dragDeltaX: Float
) = when (display) {
    is PlayerDisplayType.Playlist -> Unit // Deliberately ignoring gestures.
    is PlayerDisplayType.Extended -> handleDragBeyondThreshold(density, dragX, dragDeltaX, close)
    is PlayerDisplayType.Sticky -> handleDragBothDirections(density, dragX, dragDeltaX, open, close)
}

/**
 * Leftward is tested first, so an event that passes both a left and a right check opens. With
 * density 2, 64dp is 128px and 20dp is 40px: dragX -130 opens, and dragX 50 with a delta of 45
 * closes.
 */
private fun handleDragBothDirections(
    density: Density,
    dragX: Float,
    dragDeltaX: Float,
    open: () -> Unit,
    close: () -> Unit
) = when {
    // A leftward flick moving more than 20dp in one event opens even when the total distance is
    // still under 64dp.
    isPastLeftThreshold(density, dragX) || isPastLeftSmallThreshold(density, dragDeltaX) -> open()
    isPastRightThreshold(density, dragX) || isPastRightSmallThreshold(density, dragDeltaX) -> close()
    else -> Unit
}

/**
 * Only rightward movement counts here, so leftward drags on Extended do nothing.
 */
private fun handleDragBeyondThreshold(
    density: Density,
    dragX: Float,
    dragDeltaX: Float,
    action: () -> Unit
) = when {
    isPastRightThreshold(density, dragX) -> action()
    isPastRightSmallThreshold(density, dragDeltaX) -> action()
    else -> Unit
}

/**
 * The sign is negated so that leftward movement, which has a negative x, compares as a positive
 * distance.
 */
private fun isPastLeftThreshold(density: Density, dragX: Float) =
    -dragX > with(density) { 64.dp.toPx() }

private fun isPastRightThreshold(density: Density, dragX: Float) =
    dragX > with(density) { 64.dp.toPx() }

/**
 * These checks use the movement of one drag event, so they react to fast flicks rather than to
 * slow, long drags.
 */
private fun isPastLeftSmallThreshold(density: Density, dragDeltaX: Float) =
    -dragDeltaX > with(density) { 20.dp.toPx() }

private fun isPastRightSmallThreshold(density: Density, dragDeltaX: Float) =
    dragDeltaX > with(density) { 20.dp.toPx() }
