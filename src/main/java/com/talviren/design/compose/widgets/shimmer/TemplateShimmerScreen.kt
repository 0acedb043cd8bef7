/*
 * Draws a loading skeleton for a template screen, with a glossy band sweeping across it. A Box
 * stacks a column of static placeholders and then, on top, a 200dp band that an infinite
 * transition slides from left to right. The column is a gradient header with a title bar, then
 * three non-scrollable sections. These alternate between a single large card and a row of square
 * cards. Header and sections compute their start padding the same way, so their titles line up.
 */
package com.talviren.design.compose.widgets.shimmer

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing

/**
 * TemplateShimmerScreen - Écran squelette affiché pendant le chargement d'un template,
 * balayé par une bande lumineuse animée.
 */
@Composable
fun TemplateShimmerScreen() {
    // Box draws its children in order, so ShimmerAnimation, placed after the Column, paints over
    // the placeholders.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.getRfColors().backgrounds.primary),
    ) {
        Column {
            ShimmerHeader()
            LazyColumn(
                modifier = Modifier.padding(top = MaterialTheme.getRfSpacing().small),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getRfSpacing().large),
                userScrollEnabled = false,
            ) {
                // The true, false, true flags produce large card, square-card row, then large
                // card.
                item { ShimmerContent(story = true) }
                item { ShimmerContent(story = false) }
                item { ShimmerContent(story = true) }
            }
        }
        ShimmerAnimation()
    }
}

// Bande de 200dp qui traverse l'écran de gauche à droite en boucle.
@Composable
private fun ShimmerAnimation() {
    val infiniteTransition = rememberInfiniteTransition()
    val localDensity = LocalDensity.current
    // Starting at -200 and ending at screen width plus 200 keeps the 200dp band fully off-screen
    // at both ends. For example, on a 360dp screen, shift runs from -200 to 560.
    val targetValue = LocalConfiguration.current.screenWidthDp + 200f
    // Each cycle waits 300ms and then tweens for 2000ms. infiniteRepeatable defaults to restart
    // mode, so the band jumps back to the left rather than reversing.
    val shift by infiniteTransition.animateFloat(
        initialValue = -200f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2_000, delayMillis = 300),
        ),
    )
    // The band is read in the graphicsLayer block, so each frame only updates the layer's
    // translation instead of recomposing. The dp value is converted to pixels with the current
    // density.
    Box(
        modifier = Modifier
            .width(200.dp)
            .fillMaxHeight()
            .graphicsLayer { translationX = with(localDensity) { shift.dp.toPx() } },
    ) {
        // The gradient is transparent at both edges and peaks at the midpoint, 100dp in, with the
        // background color at 70% alpha.
        val shimmerFraction = 0.5f
        val shimmerColor = MaterialTheme.getRfColors().backgrounds.primary.copy(alpha = .7f)

        // The Surface's own color is transparent, so only the gradient background is visible.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colorStops = arrayOf(
                            0.0f to Color.Transparent,
                            shimmerFraction to shimmerColor,
                            1.0f to Color.Transparent,
                        ),
                    ),
                ),
            color = Color.Transparent,
        ) {}
    }
}

@Composable
internal fun ShimmerHeader() {
    // The header and every ShimmerContent section use the same dimension resource plus medium
    // spacing, so the header title and section titles share a left edge.
    val horizontalPadding =
        dimensionResource(R.dimen.template_recyclerview_horizontal_padding) + MaterialTheme.getRfSpacing().medium
    // startY is in pixels, so the default clamp tiling paints the first 100px solid secondary.
    // From there the color fades to transparent at the bottom of the 258dp box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(258.dp)
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.getRfColors().backgrounds.secondary,
                        Color.Transparent,
                    ),
                    startY = 100f,
                ),
            ),
    ) {
        // The title bar sits at the header's bottom-left, lifted by extra-large spacing.
        ShimmerHeaderTitleCard(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = horizontalPadding,
                    bottom = MaterialTheme.getRfSpacing().extraLarge,
                ),
        )
    }
}

@Composable
internal fun ShimmerContent(story: Boolean = true) {
    val horizontalPadding =
        dimensionResource(R.dimen.template_recyclerview_horizontal_padding) + MaterialTheme.getRfSpacing().medium
    // Only the large-card variant gets end padding. The square-card row runs to the right edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                end = if (story) horizontalPadding else 0.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getRfSpacing().extraLarge),
    ) {
        ShimmerSectionTitleCard()
        if (story) {
            ShimmerLargeCard()
        } else {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getRfSpacing().medium),
                userScrollEnabled = false,
            ) {
                // List(10) {} gives ten Unit items, so ten 140dp squares are drawn. With scrolling
                // disabled, squares beyond the width stay cut off.
                items(List(10) {}) {
                    ShimmerSquareCard()
                }
            }
        }
    }
}
