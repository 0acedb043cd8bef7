/*
 * Draws the page selected by index in a paged section. Only story pages produce UI: a background
 * box holding the current item, a previous/next tap zone on each half, and a row of thin progress
 * bars along the top. StoryContainer runs the story's display action once per story, then composes
 * ContainerItem with the tap overlay and ProgressIndicators.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.material3.LinearProgressIndicator
import app.theme.space.rfSpace
import app.ui.model.Labeled
import app.ui.model.SectionUiModel
import theme.appColors
import widgets.ContainerItem

// Renders the body of a Paged section. The branch dispatches per
// sealed-subtype variant; only Story has a custom renderer.
@Composable
internal fun LayoutPagedContent(
    layoutContent: SectionUiModel.Paged,
    modifier: Modifier = Modifier,
) {
    // index must be a valid position in body, or the lookup throws. The when is exhaustive over
    // the sealed type, so a new subtype fails to compile until it is handled here; the listed
    // non-story variants compose nothing.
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
    action: Labeled,
    alignment: Alignment,
) {
    // Half the parent width, anchored at CenterStart or CenterEnd, lets the two zones split the
    // area with no overlap. onClickLabel gives the action's label to accessibility services.
    Box(
        Modifier
            .align(alignment)
            .fillMaxWidth(0.5f)
            .fillMaxHeight()
            .clickable(onClickLabel = action.label, onClick = action::onClick),
    )
}

@Composable
private fun RowScope.ProgressIndicator(progress: ProgressState.Determined) {
    // weight(1f) gives each bar an equal share of the width left after the spacers. For example,
    // three bars share it three ways.
    LinearProgressIndicator(
        progress = { progress.progress },
        modifier = Modifier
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
                MaterialTheme.rfSpace.medium2,
            )
            .align(Alignment.TopCenter),
    ) {
        progresses.forEachIndexed { index, progress ->
            ProgressIndicator(progress)
            // Spacers go only between bars, so n bars get n-1 gaps and no trailing gap.
            if (index != progresses.lastIndex) {
                Spacer(
                    Modifier.width(
                        MaterialTheme.rfSpace.small2,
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
    // Keyed on displayAction, so it fires once per story shown, not on every recomposition;
    // a new Story at the same call site triggers its own displayAction.
    LaunchedEffect(current.displayAction) {
        current.displayAction.onClick()
    }
    Box(
        modifier.background(
            MaterialTheme.appColors.background.primary,
        ),
    ) {
        // currentItemIndex must be a valid index into items. The overlay fills the item's bounds
        // via matchParentSize.
        ContainerItem(current.items[current.currentItemIndex]) {
            Box(Modifier.matchParentSize()) {
                ActionableZone(current.previous, Alignment.CenterStart)
                ActionableZone(current.next, Alignment.CenterEnd)
            }
        }
        // This is composed after ContainerItem, so the bars draw on top of the item.
        ProgressIndicators(current.progresses)
    }
}
