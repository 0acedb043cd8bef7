package player.display

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.favorites.LocalPlayerDisplayState
import app.player.theme.playerSpacing
import app.player.theme.standard
import player.view.common.windowWidth

/**
 * Provides dimension animations during player display state transitions.
 *
 * It reads from PlayerDisplayType what values to animate between, and handles *how* to animate them with timing/easing.
 *
 * Default spec: 225ms tween with a 75ms delay and FastOutSlowIn easing.
 */
class PlayerAnimatedDimensions(private val transition: Transition<PlayerDisplayType>) {

    /**
     * True while the transition is running or when the current state is not Sticky.
     */
    val isInstant: Boolean = transition.isRunning || transition.currentState !is PlayerDisplayType.Sticky

    /**
     * True when the transition is not running.
     */
    val isTransitioning: Boolean get() = !transition.isRunning

    /** Background color transition between states. */
    @Composable
    fun backgroundColor(): State<Color> {
        // The color target comes straight from each state, so any state pair animates with the
        // shared default timing.
        return transition.animateColor(
            transitionSpec = { buildSpec() },
            label = "ColorAnimation",
        ) { state ->
            state.getBackgroundColor()
        }
    }

    /** Alpha of the logo and close button. */
    @Composable
    fun logoAndCloseButtonAlpha(): State<Float> {
        // The title-bound alpha fades in late, after a 300ms delay, when heading to Extended. It
        // fades out at once when leaving Extended, so the logo and close button show only once the
        // layout has mostly grown.
        return transition.animateFloat(
            transitionSpec = {
                when (targetState) {
                    is PlayerDisplayType.Extended -> buildSpec(
                        durationMillis = 100,
                        delayMillis = 300,
                        easing = FastOutSlowInEasing
                    )
                    else -> buildSpec(
                        durationMillis = 100,
                        delayMillis = 0,
                        easing = LinearOutSlowInEasing
                    )
                }
            },
            label = "FloatAnimation",
        ) { state ->
            if (state.isTitleShown()) 1F else 0F
        }
    }

    /** Spacer height at the bottom of the Player, zero when the artwork is not shown. */
    @Composable
    fun bottomSpacerHeight(height: Dp): State<Dp> {
        // The spacer shrinks to 0dp when the artwork is hidden, so the bottom gap closes along
        // with the artwork.
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            if (state.isArtworkShown()) height else 0.dp
        }
    }

    /** Corner size of the Player. */
    @Composable
    fun playerCornerSize(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getCornerSizeDp()
        }
    }

    /** Vertical spacing between sections of the Player, zero when the title is not shown. */
    @Composable
    fun verticalArrangementSpacing(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            if (state.isTitleShown()) {
                // The theme spacing is read inside the target-value lambda. A theme change
                // therefore gives a new target for the title-shown states.
                MaterialTheme.playerSpacing.standard
            } else {
                0.dp
            }
        }
    }

    /** Height of the body region of the Player in column orientation. */
    @Composable
    fun extendedBodyHeight(height: Dp): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            if (state.getOrientation() == PlayerDisplayType.Orientation.Column) {
                // The caller supplies the height and it is used as is. Only the orientation
                // decides whether it or 0dp becomes the target.
                height
            } else {
                0.dp
            }
        }
    }

    /** Max height of the body region of the Player in column orientation. */
    @Composable
    fun extendedBodyMaxHeight(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            if (state.getOrientation() == PlayerDisplayType.Orientation.Column) {
                // The 400dp cap only applies in column orientation. Collapsing to 0dp in other
                // orientations lets the extended body fold away together with its height.
                400.dp
            } else {
                0.dp
            }
        }
    }

    /** Max height of the Player body. */
    @Composable
    fun playerViewBodyMaxHeight(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getMaxBodyHeight()
        }
    }

    /** Min height of the Player body: zero when the display state is Extended, else the animated max height. */
    @Composable
    fun playerViewBodyMinHeight(): Dp {
        // Branches on the composition-local display state, not on this transition's state, so the
        // choice switches at once even while the transition is still animating between heights.
        return if (LocalPlayerDisplayState.current is PlayerDisplayType.Extended) {
            0.dp
        } else {
            // Reads the animated max-height State here, so in non-Extended states the min height
            // follows every frame of the max-height animation and the body is pinned to one
            // height.
            playerViewBodyMaxHeight().value
        }
    }

    /** Max width of the Player body. */
    @Composable
    fun playerViewBodyMaxWidth(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getMaxBodyWidth()
        }
    }

    /** Horizontal padding for the Player body. */
    @Composable
    fun playerHorizontalPadding(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getBodyHorizontalPadding()
        }
    }

    /** Vertical padding for the Player body. */
    @Composable
    fun playerVerticalPadding(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getBodyVerticalPadding()
        }
    }

    /** Horizontal margin of the Player. */
    @Composable
    fun horizontalMargin(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getHorizontalMargin()
        }
    }

    /** Vertical margin of the Player. */
    @Composable
    fun verticalMargin(): State<Dp> {
        return transition.animateDp(
            transitionSpec = { buildSpec() },
            label = "DpAnimation",
        ) { state ->
            state.getVerticalMargin()
        }
    }

    /**
     * Width of the image container: in column orientation the window width minus twice the
     * vertical margin and horizontal padding, else 48dp.
     */
    @Composable
    fun imageContainerWidth(): State<Dp> {
        // Linear-out easing here, unlike the other dimensions, so the width starts at full speed
        // instead of accelerating. Duration and delay keep the defaults, which keeps it in step
        // with the rest.
        return transition.animateDp(
            transitionSpec = { buildSpec(easing = LinearOutSlowInEasing) },
            label = "DpAnimation",
        ) { state ->
            val collapsedWidth = 48.dp
            // Uses the vertical margin, not the horizontal one, in the horizontal sum. For
            // example, a 400dp window with a 16dp margin and 12dp padding gives 400 - (16 + 12) *
            // 2 = 344dp.
            val columnWidth = windowWidth() - ((state.getVerticalMargin() + state.getBodyHorizontalPadding()) * 2F)
            // Both widths are computed for every state, and only the orientation picks one. Going
            // between orientations therefore animates between the full column width and 48dp.
            if (state.getOrientation() == PlayerDisplayType.Orientation.Column) columnWidth else collapsedWidth
        }
    }

    /** Size of the logo and close button. */
    @Composable
    fun logoAndCloseButtonSize(size: Dp): State<Dp> {
        // Uses the same 225ms FastOutSlowIn timing both ways. Only the delay differs: 75ms toward
        // Extended, 100ms otherwise. The size therefore starts moving slightly later than the
        // other dimensions when collapsing.
        return transition.animateDp(
            transitionSpec = {
                when (targetState) {
                    is PlayerDisplayType.Extended -> buildSpec(
                        durationMillis = 225,
                        delayMillis = 75,
                        easing = FastOutSlowInEasing
                    )
                    else -> buildSpec(
                        durationMillis = 225,
                        delayMillis = 100,
                        easing = FastOutSlowInEasing
                    )
                }
            },
            label = "DpAnimation",
        ) { state ->
            if (state.isTitleShown()) size else 0.dp
        }
    }

    /**
     * Creates a tween spec.
     * Default: 225ms with 75ms delay, FastOutSlowIn easing.
     */
    private fun <T> buildSpec(
        durationMillis: Int = 225,
        delayMillis: Int = 75,
        easing: Easing = FastOutSlowInEasing
    ): TweenSpec<T> {
        // Every animation in this class goes through this tween. Changing the defaults retimes all
        // the dimensions that do not pass their own values.
        return tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    }
}
