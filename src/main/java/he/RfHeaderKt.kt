/*
 * Builds a collapsing Compose header: a top bar, then a cover image, titles and container content
 * that shrink under a Material 3 TopAppBarScrollBehavior. The behavior's state is shared. The
 * collapsing layout writes heightOffsetLimit on every measure, while the nested-scroll connection
 * and a vertical drag write heightOffset. When a drag stops, settleHeader flings the offset with
 * the behavior's decay spec and gives any leftover velocity to the caller's onBlock once the
 * header reaches its limit. Drag and nested scroll are attached only when the bottom model has
 * content.
 */
package he

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Constraints
import app.accessibility.ProgressLevel
import app.theme.space.rfSpace
import app.ui.container.renderContainer
import app.ui.model.CoverUiModel
import app.ui.model.HeaderBottomUiModel
import theme.rfColors
import topbar.AppTopBar
import topbar.RfQueryTopBar
import widgets.RfImage
import widgets.RfText
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws a layout's header: its top bar (the query field for a search), then the part that
 * collapses with [scrollBehavior]: the cover image and the bottom titles and content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RfHeader(
    uiModel: CoverUiModel,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    onBlock: (Float) -> Unit = { },
) {
    val bottom = uiModel.bottomContainer
    // True only when bottomContainer and its content are both non-null. A header with only a cover
    // or titles therefore gets no drag or nested-scroll handling.
    val isScrollable = bottom?.content != null
    Column(
        modifier
            .background(bottom?.toBrush() ?: SolidColor(Color.Transparent))
            .draggableTopBar(isScrollable, scrollBehavior, onBlock)
            .semantics { traversalIndex = ProgressLevel.MAX.value },
    ) {
        // The top bar sits outside the collapsing column, so it keeps its full height while the
        // part below shrinks.
        when (uiModel) {
            is CoverUiModel.Query -> RfQueryTopBar(uiModel)
            is CoverUiModel.Default, is CoverUiModel.Cover -> AppTopBar(uiModel.topBarUiModel)
        }
        Column(Modifier.collapsing(scrollBehavior)) {
            if (uiModel is CoverUiModel.Cover) {
                val cover = uiModel.cover
                // The image fills the width at 16:9. The click is enabled only when the cover has
                // an action.
                RfImage(
                    cover.coverImage,
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clickable(enabled = cover.action != null) { cover.action?.onClick() },
                )
            }
            // Title and subtitle share the same horizontal content padding. The subtitle is drawn
            // only when it is non-null.
            bottom?.title?.let { titles ->
                val padding = Modifier.padding(horizontal = MaterialTheme.rfSpace.layoutSpacings.contentHorizontal)
                RfText(titles.title, padding)
                titles.subtitle?.let { RfText(it, padding) }
            }
            bottom?.content?.let { renderContainer(it) }
        }
    }
}

/**
 * Lays the content out at its full height less the collapsed offset, and gives the scroll state
 * that height as its collapse limit.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun Modifier.collapsing(scrollBehavior: TopAppBarScrollBehavior): Modifier =
    clipToBounds().layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxHeight = Constraints.Infinity))
        // The limit is minus the full content height. The offset then runs from 0 when expanded
        // down to the limit when fully collapsed. Because it is set on each measure, the limit
        // follows any change in content height.
        scrollBehavior.state.heightOffsetLimit = -placeable.height.toFloat()
        // For example, 300 px of content with an offset of -120 lays out at 180 px. Any result
        // below 0 is clamped to 0.
        val height = (placeable.height + scrollBehavior.state.heightOffset).roundToInt().coerceAtLeast(0)
        // The content is placed at 180 - 300 = -120, so its top slides up under the clip and its
        // bottom edge stays in view.
        layout(placeable.width, height) { placeable.place(0, height - placeable.height) }
    }

/** A gradient-page header is painted with the page colour; other backgrounds stay transparent. */
@Composable
private fun HeaderBottomUiModel.toBrush(): Brush = when (background) {
    HeaderBottomUiModel.HeaderBackground.GradientPage -> SolidColor(MaterialTheme.rfColors.background.primary)
    is HeaderBottomUiModel.HeaderBackground.Full, HeaderBottomUiModel.HeaderBackground.None -> SolidColor(Color.Transparent)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Modifier.draggableTopBar(
    isSnap: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    onBlock: (Float) -> Unit,
): Modifier =
    if (isSnap) {
        // TopAppBarState clamps heightOffset into [heightOffsetLimit, 0]. Dragging down adds
        // positive deltas and expands the header, and dragging up collapses it.
        nestedScroll(scrollBehavior.nestedScrollConnection)
            .draggable(
                state = rememberDraggableState { dragged ->
                    scrollBehavior.state.heightOffset += dragged
                },
                orientation = Orientation.Vertical,
                onDragStopped = { velocity ->
                    settleHeader(
                        scrollBehavior.state,
                        velocity,
                        scrollBehavior.flingAnimationSpec,
                        onBlock,
                    )
                },
            )
    } else {
        // Without content the modifier chain is returned unchanged, so the header ignores drags.
        this
    }

// Flings the header offset; once it hits its limit the remaining velocity is handed to onBlock.
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun settleHeader(
    state: TopAppBarState,
    initialVelocity: Float,
    decayAnimationSpec: DecayAnimationSpec<Float>?,
    onBlock: (Float) -> Unit,
) {
    // With no decay spec, or a speed of at most 1, the drag ends with no fling and onBlock is not
    // called.
    if (decayAnimationSpec != null && abs(initialVelocity) > 1.0f) {
        // The animation starts at 0, so value is the distance travelled. lastValue turns it into
        // per-frame deltas.
        var lastValue = 0.0f
        AnimationState(initialValue = 0.0f, initialVelocity = initialVelocity)
            .animateDecay(decayAnimationSpec) {
                val delta = value - lastValue
                state.heightOffset += delta
                lastValue = value
                val remainingVelocity = velocity
                // Exact equality can hold because the state clamps the offset to the limit. Only
                // reaching the collapsed limit triggers onBlock, and a fling that fully expands
                // the header never does. The velocity is read before the animation is cancelled.
                if (state.heightOffset == state.heightOffsetLimit) {
                    cancelAnimation()
                    onBlock(remainingVelocity)
                }
            }
    }
}
