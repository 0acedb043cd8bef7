package app.layout.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import progress.ProgressState
import app.ui.model.CarouselComponent
import app.ui.model.LayoutContent
import app.ui.model.UiAction
import container.ContainerItemView
import dimens.spacing
import gesture.accessibleClickable
import indicator.LinearProgressBar
import palette.appColors

// Renders the body of a Paged section. The branch dispatches per
// sealed-subtype variant; only Story has a custom renderer.
@Composable
internal fun LayoutPagedContent(
    layoutContent: LayoutContent.Paged,
    modifier: Modifier = Modifier,
) {
    // Indexes body with index unchecked, so index must be a valid position in body.
    when (val current = layoutContent.body[layoutContent.index]) {
        is CarouselComponent.Story -> StoryContainer(current, modifier)
        is CarouselComponent.Carousel,
        is CarouselComponent.Mosaic,
        is CarouselComponent.Slider,
        is CarouselComponent.HorizontalPager,
        is CarouselComponent.Vertical,
        -> {}
    }
}

// Half-width, full-height tap area aligned inside the parent box.
@Composable
private fun BoxScope.ActionableZone(
    action: UiAction,
    alignment: Alignment,
) {
    Box(
        Modifier
            .align(alignment)
            .fillMaxWidth(0.5f)
            .fillMaxHeight()
            .accessibleClickable(action::trigger, action.label),
    )
}

@Composable
private fun RowScope.ProgressIndicator(progress: ProgressState.Determined) {
    LinearProgressBar(
        progress,
        true,
        Modifier
            .height(2.dp)
            .weight(1f),
    )
}

@Composable
internal fun BoxScope.ProgressIndicators(
    progresses: List<ProgressState.Determined>,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                MaterialTheme.spacing.medium,
            )
            .align(Alignment.TopCenter),
    ) {
        progresses.forEachIndexed { index, progress ->
            ProgressIndicator(progress)
            // Spacers go only between bars, so n bars get n-1 gaps and an empty list draws
            // nothing.
            if (index != progresses.lastIndex) {
                Spacer(
                    Modifier.width(
                        MaterialTheme.spacing.extraSmall,
                    ),
                )
            }
        }
    }
}

@Composable
private fun StoryContainer(
    current: CarouselComponent.Story,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so displayAction fires once per entry into composition, not on every
    // recomposition; a new Story at the same call site does not re-trigger it.
    LaunchedEffect(Unit) {
        current.displayAction.trigger()
    }
    Box(
        modifier.background(
            MaterialTheme.appColors.background.primary,
        ),
    ) {
        // Indexes items with currentItemIndex unchecked, so the index must lie within items or
        // this throws.
        ContainerItemView(current.items[current.currentItemIndex]) {
            // matchParentSize sizes the tap layer to the item view without affecting its
            // measurement, so the zones cover exactly the rendered item.
            Box(Modifier.matchParentSize()) {
                // Left half goes back and right half goes forward; the two half-width zones
                // together cover the whole width without overlap.
                ActionableZone(current.previousAction, Alignment.CenterStart)
                ActionableZone(current.nextAction, Alignment.CenterEnd)
            }
        }
        // Drawn after the item so the bars sit on top of it at the top edge.
        ProgressIndicators(current.progresses)
    }
}
