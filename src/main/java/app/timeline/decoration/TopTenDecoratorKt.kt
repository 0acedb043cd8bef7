/*
 * Draws a list row that puts an optional rank image to the left of the item's own content. The
 * public entry point only forwards its arguments, in a different order, to the private decorator.
 * The decorator looks up the entry for the given position in the decoration's topTen. When that
 * entry is present, it draws the image in a padded box with a gradient laid over it. It then
 * always calls the content lambda, passing the modifier from topTenContentModifier.
 */
package app.timeline.decoration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.space.rfSpacing
import app.ui.image.rememberPainter
import app.ui.model.ImageUiModel
import app.ui.model.ListItem
import app.ui.modifier.topTenContentModifier
import theme.AppTheme
import theme.rfColors
import widgets.resolveIcon

@Composable
private fun TopRankImage(
    resource: ImageUiModel.Resource,
    horizontalPadding: Dp,
    background: Brush,
    modifier: Modifier = Modifier,
) {
    // The Box gets its size from the Image alone, because a matchParentSize child does not take
    // part in the Box's own sizing. The overlay below therefore covers exactly the 96dp image
    // area, inside the horizontal padding.
    Box(modifier = modifier.padding(horizontal = horizontalPadding)) {
        // The bottom padding sits inside the fixed 96dp size, so the drawn image is shorter than
        // the box. The tint replaces the resource's own colours with the primary text colour.
        Image(
            painter = rememberPainter(resolveIcon(resource.path)),
            contentDescription = resource.contentDescription,
            modifier = Modifier
                .size(96.dp)
                .padding(bottom = AppTheme.rfSpacing.medium),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppTheme.rfColors.text.primary),
        )
        // Gradient overlay covering the rank image
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(background)
                .align(Alignment.Center)
        )
    }
}

@Composable
fun TopTenItemDecoration(
    position: Int,
    decoration: ListItem.TopTenItem,
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
) {
    // Note the swapped order: the decorator takes decoration first and position second.
    TopTenItemDecorator(decoration, position, modifier, content)
}

@Composable
private fun TopTenItemDecorator(
    decoration: ListItem.TopTenItem,
    position: Int,
    modifier: Modifier,
    content: @Composable (Modifier) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null entry means no image is drawn, and the content fills the row alone. The gradient
        // runs from black at the top to the surface colour at the bottom, so the image fades into
        // the surface.
        decoration.topTen[position]?.let {
            TopRankImage(
                it,
                12.dp,
                Brush.verticalGradient(
                    0f to Color.Black,
                    1f to AppTheme.rfColors.surface.color,
                ),
            )
        }
        // This runs whether or not an image was drawn.
        content(topTenContentModifier())
    }
}
