/*
 * Wraps Compose AnimatedVisibility with fixed timings for the player panels.
 * AnimatedExtendedContent and AnimatedStickyBody delegate to AnimatedPlayerVisibility, which fades
 * content in after a delay and fades it out at once. AnimatedPlayerContent instead slides its
 * content horizontally in and out. The wrappers that take a PlaybackState call content only when
 * that state is non-null or of the required subtype.
 */
package player.display

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.progress.PlaybackState

@Composable
fun AnimatedExtendedContent(
	visible: Boolean,
	modifier: Modifier = Modifier,
	content: @Composable AnimatedVisibilityScope.() -> Unit
)
{
	// The 300 ms delay plus the 100 ms fade means the content is fully shown 400 ms after visible
	// turns true, while hiding takes only 100 ms.
	AnimatedPlayerVisibility(
		visible = visible,
		enterDurationMillis = 100,
		enterDelayMillis = 300,
		exitDurationMillis = 100,
		modifier = modifier,
		content = content
	)
}

@Composable
fun AnimatedPlayerContent(
	visible: Boolean,
	state: PlaybackState.VisibleState?,
	content: @Composable AnimatedVisibilityScope.(PlaybackState.VisibleState) -> Unit,
)
{
	// Converts 164 dp to pixels at the current density, so at a density of 2 the panel starts or
	// ends 328 px to the right of its resting position.
	val distance = with(LocalDensity.current) { 164.dp.roundToPx() }

	AnimatedVisibility(
		visible = visible,
		enter = slideInHorizontally(
			animationSpec = tween(
				durationMillis = 150
			),
			initialOffsetX = { distance }
		),

		exit = slideOutHorizontally(
			animationSpec = tween(
				durationMillis = 150
			),
			targetOffsetX = { distance }
		)
	)
	{
		// When state is null, the slide still runs but nothing is drawn inside it.
		if (state !== null)
			content(state)

	}
}

@Composable
fun AnimatedPlayerVisibility(
	visible: Boolean,
	enterDurationMillis: Int,
	enterDelayMillis: Int,
	exitDurationMillis: Int,
	modifier: Modifier = Modifier,
	content: @Composable() (AnimatedVisibilityScope.() -> Unit)
)
{
	// The delay applies only to entering, so a quick hide never waits behind a pending show.
	AnimatedVisibility(
		visible = visible,
		enter = fadeIn(
			animationSpec = tween(
				durationMillis = enterDurationMillis,
				delayMillis = enterDelayMillis,
				easing = FastOutSlowInEasing
			)
		),
		exit = fadeOut(
			animationSpec = tween(
				durationMillis = exitDurationMillis,
				delayMillis = 0,
				easing = LinearOutSlowInEasing
			)
		),
		modifier = modifier,
		content = content
	)
}

@Composable
fun AnimatedStickyBody(
	state: PlaybackState.VisibleState.ExpandedState,
	modifier: Modifier = Modifier,
	content: @Composable() (AnimatedVisibilityScope.(PlaybackState.VisibleState.ExpandedState.ReducedState) -> Unit)
)
{
	// Visibility follows the state's subtype, and 325 ms plus 75 ms again gives a 400 ms total
	// before the content is fully shown.
	AnimatedPlayerVisibility(
		visible = state is PlaybackState.VisibleState.ExpandedState.ReducedState,
		enterDurationMillis = 75,
		enterDelayMillis = 325,
		exitDurationMillis = 75,
		modifier = modifier
	)
	{
		// The second check smart-casts state, which content needs in order to receive a
		// ReducedState.
		if (state is PlaybackState.VisibleState.ExpandedState.ReducedState)
			content(state)
	}
}
