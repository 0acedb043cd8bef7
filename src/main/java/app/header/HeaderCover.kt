/*
 * Draws a header cover as stacked layers in one Box: a background paint, the cover image, a
 * gradient band for Full layouts, an optional overlay and an optional logo. Full layouts span the
 * width. Middle layouts get a narrower, padded, clipped image. Both take an aspect ratio chosen by
 * the theme's breakpoint width. Decorative layers have their semantics cleared so accessibility
 * services skip them.
 */
package app.header

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import view.theme.breakpoint.BreakpointWidth
import breakpoint.rfBreakpoint
import colors.resolveColor
import paint.Overlay
import shape.rfShape
import spacing.rfSpacing
import theme.rfColors
import app.ui.model.CoverUiModel
import app.ui.model.LogoUiModel
import widgets.Logo
import widgets.rfImage

private val coverHeight = 120.dp

@Composable
fun HeaderCover(
    coverImage: CoverUiModel.CoverLayout,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.n(),
    ) {
        // Children paint in declaration order, so the background lies beneath the image and the
        // logo is drawn last, on top.
        CoverBackground(coverImage)
        CoverImage(coverImage)
        coverImage.logo?.let { logo -> CoverLogo(logo) }
    }
}

@Composable
private fun BoxScope.CoverBackground(coverLayout: CoverUiModel.CoverLayout) {
    // matchParentSize makes the background fill the Box without adding to its measured size, so
    // the image and logo set the Box's size.
    val backgroundModifier = coverPaintBackground(
        modifier = Modifier.matchParentSize(),
        paint = coverLayout.background
    )

    Spacer(
        backgroundModifier.clearAndSetSemantics {}
    )
}

@Composable
private fun BoxScope.CoverImage(coverLayout: CoverUiModel.CoverLayout) {
    val imageModifier = when (coverLayout) {
        is CoverUiModel.CoverLayout.Full -> GetFullImageModifier(
            coverLayout = coverLayout
        )
        is CoverUiModel.CoverLayout.Middle -> getMiddleImageModifier(
            boxScope = this,
            coverLayout = coverLayout
        )
    }.clearAndSetSemantics {}

    rfImage(
        image = coverLayout.coverImage,
        modifier = imageModifier.clickable(enabled = coverLayout.action != null) {
            coverLayout.action?.onClick()
        }
    )

    TopGradient(coverLayout)

    // The overlay reuses the image modifier, so it covers exactly the image bounds, including the
    // Middle padding and clip.
    coverLayout.overlay?.let { overlay ->
        Spacer(
            coverPaintBackground(
                modifier = imageModifier,
                paint = overlay
            )
        )
    }
}

/**
 * Height follows from width and ratio; for example, 360 dp wide at ratio 1.5 gives 240 dp.
 */
@Composable
private fun GetFullImageModifier(coverLayout: CoverUiModel.CoverLayout.Full) = Modifier
    .fillMaxWidth()
    .aspectRatio(ratio = getCoverRatioType(coverLayout.ratio).aspectRatio)

@Composable
private fun getMiddleImageModifier(
    boxScope: BoxScope,
    coverLayout: CoverUiModel.CoverLayout.Middle
): Modifier = with(boxScope) {
    val spacing = MaterialTheme.rfSpacing

    // Width is fixed before fillMaxWidth, so the image stays 200 or 272 dp rather than filling the
    // row. At 200 dp and ratio 0.8 it is 250 dp tall.
    Modifier
        .padding(
            top = spacing.coverTopOffset + spacing.gap,
            bottom = spacing.margin
        )
        .width(getMiddleImageWidth())
        .fillMaxWidth()
        .aspectRatio(ratio = getCoverRatioType(coverLayout.ratio).aspectRatio)
        .clip(shape = MaterialTheme.rfShape.imageShape)
        .align(alignment = Alignment.b())
}

@Composable
private fun getMiddleImageWidth() = when {
    MaterialTheme.rfBreakpoint.width < BreakpointWidth.Large -> 200.dp
    else -> 272.dp
}

/**
 * Widths below Medium use ratio.default; Medium and wider use ratio.wide.
 */
@Composable
private fun getCoverRatioType(ratio: CoverUiModel.CoverLayout.Ratio) = when {
    MaterialTheme.rfBreakpoint.width < BreakpointWidth.Medium -> ratio.default
    else -> ratio.wide
}

@Composable
private fun BoxScope.CoverLogo(logo: LogoUiModel) {
    val spacing = MaterialTheme.rfSpacing

    val logoModifier = Modifier
        .align(Alignment.c())
        .padding(
            end = spacing.margin,
            bottom = spacing.gap
        )
    Logo(
        model = logo,
        cornerRadius = 40.dp,
        modifier = logoModifier
    )
}

@Composable
private fun TopGradient(coverLayout: CoverUiModel.CoverLayout) {
    when (coverLayout) {

        is CoverUiModel.CoverLayout.Middle -> return
        is CoverUiModel.CoverLayout.Full -> {
            // The gradient is drawn after the image, so this coverHeight band sits over the
            // image's top edge.
            val gradientModifier = Modifier
                .fillMaxWidth()
                .height(coverHeight)
                .background(
                    brush = Brush.m(
                        listOf(
                            MaterialTheme.rfColors.content.gradientStart,
                            Color.Transparent
                        ),
                    )
                )

            Spacer(
                modifier = gradientModifier
            )
        }
    }
}

/**
 * Gradients resolve every colour stop and solid paints resolve one colour. Any other Overlay
 * returns the modifier unchanged, so nothing is painted.
 */
@Composable
private fun coverPaintBackground(
    modifier: Modifier,
    paint: Overlay
) = when (paint) {
    is Overlay.Gradient -> modifier.background(
        brush = Brush.m(
            paint.colors
                .map { resolveColor(it) }
        ),
    )
    is Overlay.Solid -> modifier.background(resolveColor(paint.color))
    else -> modifier
}
