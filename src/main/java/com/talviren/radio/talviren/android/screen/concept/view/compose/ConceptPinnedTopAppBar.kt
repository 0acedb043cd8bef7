/*
 * Draws a pinned top app bar that fades in as a scrollable screen is scrolled, driven by one 0..1
 * fraction. ConceptPinnedTopAppBar reads the bar's height from its TopAppBarState and stores it in
 * the caller's state. computePercent turns that height and the ScrollState into the fraction. The
 * fraction then sets the container and title alpha in ConceptTopAppBar, the back icon's blend
 * toward white, and whether TopAppBarActions shows the share button. Past the 0.5 mark the
 * status-bar icon flag switches at the same point where the share button disappears.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import buttoncolors.ButtonColors
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.utils.UpdateStatusBarIconColors
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.radio.talviren.android.R
import textresource.TextResource
import thumbnail.Thumbnail
import kotlin.math.abs

@Composable
fun ConceptPinnedTopAppBar(
    title: String,
    scrollState: ScrollState,
    topBarHeight: MutableState<Dp>,
    onTopBarIconClick: () -> Unit,
    showShareButton: Boolean,
    onShareClick: () -> Unit,
) {
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    // The offset limit is stored as a non-positive offset, so abs below turns it into the bar's
    // height.
    val topAppBarHeight = topAppBarState.heightOffsetLimit

    val topBarHeightDp = with(LocalDensity.current) { abs(topAppBarHeight).toDp() }
    // This is written on every recomposition, so the caller's state always holds the latest
    // measured bar height.
    topBarHeight.value = topBarHeightDp

    // 0 means the content is scrolled above the cover midpoint and the bar is transparent; 1 means
    // the bar is fully opaque.
    val collapsedFraction = computePercent(scrollState, topBarHeightDp)

    // Up to and including 0.5 the flag is always true; past it, the flag follows the system dark
    // theme.
    val whiteColor =
        if (collapsedFraction > 0.5f) {
            isSystemInDarkTheme()
        } else {
            true
        }
    UpdateStatusBarIconColors(LocalView.current, whiteColor)

    ConceptTopAppBar(
        title,
        collapsedFraction,
        onTopBarIconClick,
        showShareButton,
        onShareClick,
        scrollBehavior,
    )
}

@Composable
@Suppress("LongParameterList")
private fun ConceptTopAppBar(
    title: String,
    scrollFraction: Float,
    onTopBarIconClick: () -> Unit,
    showShareButton: Boolean,
    onShareClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // The container and title both use the fraction as alpha, so at 0 only the back icon (tinted
    // white) and the share action are visible.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.alpha(scrollFraction),
            )
        },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            IconButton(onClick = { onTopBarIconClick() }) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.a11y_toolbar_back),
                    tint = blendColorTowardWhite(MaterialTheme.rfColors.icon, scrollFraction),
                )
            }
        },
        actions = { TopAppBarActions(scrollFraction, showShareButton, onShareClick) },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.rfColors.surfaceColors.container.copy(alpha = scrollFraction),
                navigationIconContentColor = blendColorTowardWhite(MaterialTheme.rfColors.icon, scrollFraction),
                titleContentColor = MaterialTheme.rfColors.surfaceColors.content,
            ),
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun TopAppBarActions(
    scrollFraction: Float,
    showShareButton: Boolean,
    onShareClick: () -> Unit,
) {
    // The comparison is strict, so the share button is already hidden at exactly 0.5, matching the
    // status-bar switch in the caller.
    if (scrollFraction < 0.5f && showShareButton) {
        RfButton(
            content =
                ButtonContent.LabelResContent(
                    icon = Thumbnail.DrawableThumbnail(R.drawable.vd_share_filled, null),
                    label = TextResource.StringRes(R.string.show_share_button),
                ),
            onClick = onShareClick,
            colors =
                ButtonColors.Custom(
                    contentColor = MaterialTheme.rfColors.accent,
                ),
            size = MaterialTheme.rfButtonSizing.standard,
            style = ButtonStyle.BLANKED,
        )
    }
}

@Composable
private fun computePercent(
    scrollState: ScrollState,
    topBarHeightDp: Dp,
): Float {
    val scrollY = scrollState.value
    val topBarSize = dimensionResource(R.dimen.show_cover_cardview_size)
    val topBarMarginTop = dimensionResource(R.dimen.show_margin_top_cardview)
    val titleMarginTop = dimensionResource(R.dimen.show_title_margin_top)
    val densityValue = LocalDensity.current
    // The fade starts when the scroll reaches the vertical middle of the cover card, for example
    // 16dp margin + 200dp/2 at density 2 gives 32 + 200 = 232px.
    val scrollMinLimit = with(densityValue) { topBarMarginTop.toPx() + topBarSize.toPx().div(2) }
    // The cap at maxValue lets short content still reach 1. Continuing the example with 32px title
    // margin, a 128px bar and a 56px line height: 32 + 400 + 32 - 128 + 56 = 392px.
    val scrollMaxLimit =
        with(densityValue) {
            // The heights of the sticky header children can't be measured here,
            // so the limit is derived from dimension resources and the top bar height.
            scrollState.maxValue.toFloat().coerceAtMost(
                topBarMarginTop.toPx() + topBarSize.toPx() + titleMarginTop.toPx() - topBarHeightDp.toPx() +
                    MaterialTheme.rfTypography.title.lineHeight.toPx(),
            )
        }

    // With the limits 232 and 392, a scroll of 312px gives (312 - 232) / (392 - 232) = 0.5. The
    // lower-limit check runs first.
    return when {
        scrollY < scrollMinLimit -> 0f
        scrollY > scrollMaxLimit -> 1f
        else -> (scrollY - scrollMinLimit) / (scrollMaxLimit - scrollMinLimit)
    }
}

/**
 * Each RGB channel is interpolated linearly from white at alpha 0 to the base channel at alpha 1,
 * and the color's own alpha is kept. For example, red 0.2 at alpha 0.5 gives 1 - 0.8 * 0.5 = 0.6.
 */
private fun blendColorTowardWhite(
    baseColor: Color,
    alpha: Float,
): Color {
    val r = 1 - (1 - baseColor.red) * alpha
    val g = 1 - (1 - baseColor.green) * alpha
    val b = 1 - (1 - baseColor.blue) * alpha
    return baseColor.copy(red = r, green = g, blue = b)
}
