/*
 * Draws one episode row of a concept: optional artwork, title, subtitle, details and download
 * line, and a progress-circle button with the duration. The row's background and title colour and
 * style are chosen from the item's progress state and title style. On first composition, one
 * Animatable runs from 0 to 1. Its value drives the alpha directly, and its first frame flips a
 * flag that animates a vertical offset back to zero, so the row fades in while sliding up. The
 * button is a classic View hosted through AndroidView and recoloured in its update block. A
 * swipeable wrapper puts the row over a delete background and runs an action when the row is
 * dismissed toward the start.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton
import com.talviren.design.compose.swipe.RfSwipeToDismiss
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import coil3.compose.AsyncImage as ImageLoader
import com.talviren.design.utils.ClickAction
import com.talviren.presentation.concept.model.ConceptExpressionTitleStyle
import com.talviren.radio.talviren.android.R
import episode.DownloadDataMapper
import episode.DownloadImageIdMapper
import progressstate.isActive

/**
 * Builds a listener that, on each call, marks the swipe as done and copies the animatable's
 * current value into the offset state, so composables reading either state recompose.
 */
private fun swipeAnimationListener(
    swiped: MutableState<Boolean>,
    offset: MutableState<Float>
): (Animatable<Float, AnimationVector1D>) -> Unit {
    return { animatable: Animatable<Float, AnimationVector1D> ->
        swiped.updateSwiped(true)
        offset.updateSwipeOffset(animatable.value)
    }
}

/**
 * Writing the state's value is what notifies its readers.
 */
private fun MutableState<Boolean>.updateSwiped(swiped: Boolean) {
    value = swiped
}

/**
 * Stores the raw animatable value as given, with no conversion to dp or clamping.
 */
private fun MutableState<Float>.updateSwipeOffset(offset: Float) {
    value = offset
}

/**
 * Items whose progress is active use background1; idle items use background2, so the two cases
 * stand apart in a list.
 */
@Composable
private fun getItemBackgroundColor(episodeItem: DownloadImageIdMapper) =
    if (episodeItem.progressProperty.isActive()) {
        MaterialTheme.rfColors.background1
    } else {
        MaterialTheme.rfColors.background2
    }

/**
 * Only NormalLight titles get the secondary content colour; Bold and every other style use
 * primary.
 */
@Composable
private fun getTitleTextColor(episodeItem: DownloadImageIdMapper) =
    if (episodeItem.titleStyle == ConceptExpressionTitleStyle.NormalLight) {
        MaterialTheme.rfColors.content.secondary
    } else {
        MaterialTheme.rfColors.content.primary
    }

/**
 * Bold titles use playerTitle and every other style uses mediumItalic. Both are forced to a 20 sp
 * line height, so switching style does not change the row's line spacing.
 */
@Composable
private fun getTitleTextStyle(episodeItem: DownloadImageIdMapper): TextStyle {
    val style = if (episodeItem.titleStyle == ConceptExpressionTitleStyle.Bold) {
        MaterialTheme.rfTypography.playerTitle
    } else {
        MaterialTheme.rfTypography.mediumItalic
    }
    return style.copy(lineHeight = 20.sp)
}

/**
 * Composable function that represents an episode item of a concept.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param episodeItem The episode data to display.
 * @param isLastItem Whether the episode is the last item in the list; the last item has no divider.
 */
@Composable
fun EpisodeItem(
    modifier: Modifier = Modifier,
    episodeItem: DownloadImageIdMapper,
    isLastItem: Boolean,
) {
    // Start margin of the row and of the divider.
    val innerHorizontalMargin = dimensionResource(R.dimen.show_item_margin_horizontal_default)
    // The end margin is a separate value because the play button column sits at the end edge.
    val innerHorizontalPlayMargin = dimensionResource(R.dimen.show_item_play_button_margin_horizontal)

    val verticalPadding = MaterialTheme.rfSpacing.medium
    // A fixed width for the button column keeps the text column's width the same from row to row.
    val buttonColumnWidth = 64.dp

    // Starts at 0 so the row is invisible until the entrance animation writes its first frame.
    var alpha by remember { mutableStateOf(0f) }
    var hasAppeared by remember { mutableStateOf(false) }

    // The content is shifted down by the vertical padding until the entrance animation runs
    val animatedOffsetY by animateDpAsState(
        targetValue = if (hasAppeared) 0.dp else verticalPadding,
    )

    // Remembered so the 0 to 1 animation keeps its progress across recompositions instead of
    // restarting.
    val animationTrigger = remember { Animatable(0f) }

    // alpha and the click target cover the whole column, divider included, so the entire item
    // fades in and any tap on it performs episodeItem.onClick.
    Column(
        modifier = modifier
            .padding()
            .alpha(alpha)
            .background(getItemBackgroundColor(episodeItem))
            .clickable { episodeItem.onClick.perform() },
    ) {
        // offset moves only where the content is placed, not its measured size. The row's height
        // stays the same while it slides, and neighbouring items do not jump.
        Row(
            modifier = Modifier
                .offset(y = animatedOffsetY)
                .padding(
                    start = innerHorizontalMargin,
                    top = verticalPadding,
                    end = innerHorizontalPlayMargin,
                    bottom = verticalPadding,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an image, no space is reserved and the text column starts right at the start
            // margin.
            episodeItem.image?.let { image ->
                ImageLoader(
                    model = image.url,
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(MaterialTheme.rfColors.background1),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = MaterialTheme.rfSpacing.medium)
                        .align(Alignment.Top)
                        .size(MaterialTheme.rfSpacing.large)
                        .clip(MaterialTheme.shapes.small),
                )
            }

            // Takes the width left after the optional image and the fixed 64 dp button column.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = episodeItem.title,
                    style = getTitleTextStyle(episodeItem),
                    color = getTitleTextColor(episodeItem),
                )
                // The subtitle is optional; when it is null, the details line follows the title
                // directly.
                episodeItem.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        style = MaterialTheme.rfTypography.smallLabel.copy(lineHeight = 14.sp),
                        color = colorResource(id = R.color.color_alt_grey_500),
                        modifier = Modifier.padding(top = MaterialTheme.rfSpacing.small),
                    )
                }

                Text(
                    text = episodeItem.details,
                    style = MaterialTheme.rfTypography.smallLabel.copy(lineHeight = 14.sp),
                    color = colorResource(id = R.color.color_alt_grey_500),
                )

                // The download line is shown only when the item carries download data.
                episodeItem.download?.let {
                    ConceptContentExpressionDownload(it)
                }
            }

            // Fills the row's height so the button and duration are centred horizontally in a
            // column as tall as the text beside it.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(buttonColumnWidth),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EpisodeItemButtonAndDuration(
                    episodeItem = episodeItem,
                )
            }
        }

        // The last item gets no divider, and the divider is inset by the start margin on both
        // sides.
        if (!isLastItem) {
            HorizontalDivider(
                color = MaterialTheme.rfColors.background1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = innerHorizontalMargin),
            )
        }
    }

    // Fades the item in on first composition and lets it slide into place
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this once when the item enters composition. The block runs
        // on every frame, so the alpha follows the value from 0 to 1. hasAppeared turns true on
        // the first frame, which starts the offset animation from verticalPadding to 0 at the same
        // time as the fade.
        animationTrigger.animateTo(1f, tween()) {
            alpha = value
            hasAppeared = true
        }
    }
}

/**
 * Play/download progress button with the episode duration below it.
 */
@Composable
private fun EpisodeItemButtonAndDuration(
    episodeItem: DownloadImageIdMapper,
) {
    // The colours are resolved here during composition and turned into ARGB ints, because the View
    // setters take ints and the update lambda cannot read composition locals.
    val buttonBottomPadding = 4.dp
    val backgroundColor = colorResource(R.color.color_fix_grey_700).toArgb()
    val progressColor = colorResource(R.color.color_alt_grey_700).toArgb()
    val onBackgroundColor = colorResource(R.color.color_fix_white).toArgb()
    val onProgressColor = colorResource(R.color.color_alt_white).toArgb()
    val remainingProgressColor = colorResource(R.color.color_alt_grey_300).toArgb()

    // factory builds the view once. update runs after creation and again on recompositions that
    // pass new values, so every colour and progress setting is reapplied from the current item
    // each time.
    AndroidView(
        factory = { context -> DynamicProgressCircleButton(context) },
        modifier = Modifier
            .padding(bottom = buttonBottomPadding)
            .clip(CircleShape)
            .clickable { episodeItem.onButtonClick.perform() },
        update = { button ->
            if (episodeItem.titleStyle == ConceptExpressionTitleStyle.NormalLight) {
                // NormalLight items get a copy of the progress property with progress disabled, so
                // their circle shows no progress. Other styles pass the property through
                // unchanged.
                val property = episodeItem.progressProperty
                button.progressCircleProperty = property.copy(isProgressEnabled = false)
            } else {
                button.progressCircleProperty = episodeItem.progressProperty
            }

            if (!episodeItem.progressProperty.isActive()) {
                // The with and without progress colours are set only while progress is not active.
                // While it is active, these setters are skipped and the button keeps the colours
                // it already has. The two progress colours below are set in every case.
                button.setBackgroundColorWithoutProgress(backgroundColor)
                button.setImageTintColorWithoutProgress(onBackgroundColor)
                button.setBackgroundColorWithProgress(onProgressColor)
                button.setImageTintColorWithProgress(progressColor)
            }
            button.setProgressColor(progressColor)
            button.setProgressBackgroundColor(remainingProgressColor)
        },
    )
    // The duration sits under the button, centred in the fixed-width column.
    Text(
        text = episodeItem.duration,
        style = MaterialTheme.rfTypography.smallLabel,
        color = MaterialTheme.rfColors.content.secondary,
    )
}

/**
 * Draws the download line under the details: an optional icon followed by the label, both in the
 * primary content colour.
 */
@Composable
private fun ConceptContentExpressionDownload(
    downloadData: DownloadDataMapper,
) {
    Row(
        modifier = Modifier.padding(top = MaterialTheme.rfSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When iconRes is null, only the label is shown, with no leading gap.
        downloadData.iconRes?.let {
            Icon(
                painter = painterResource(it),
                tint = MaterialTheme.rfColors.content.primary,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = MaterialTheme.rfSpacing.small),
            )
        }
        Text(
            text = downloadData.label,
            style = MaterialTheme.rfTypography.smallLabel,
            color = MaterialTheme.rfColors.content.primary,
        )
    }
}

/**
 * Composable function that represents the background of a swipeable episode item.
 *
 * @param modifier The modifier to be applied to the composable.
 */
@Composable
private fun SwipeableEpisodeBackground(
    modifier: Modifier = Modifier,
) {
    // The outer column fills the swipe area and pushes its content to the end edge, which is the
    // side uncovered when the row is dismissed toward the start. The inner column centres the icon
    // over its label.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.rfColors.background3)
            .padding(MaterialTheme.rfSpacing.medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding comes after size, so it is taken out of the 24 dp box rather than added
            // below it.
            Icon(
                painter = painterResource(R.drawable.vd_trash_filled),
                contentDescription = stringResource(id = R.string.listening_history_delete_label),
                tint = MaterialTheme.rfColors.content.primary,
                modifier = Modifier
                    .size(24.dp)
                    .padding(bottom = MaterialTheme.rfSpacing.small),
            )
            // Uses the same string as the icon's content description.
            Text(
                text = stringResource(id = R.string.listening_history_delete_label),
                style = MaterialTheme.rfTypography.smallLabel,
                color = MaterialTheme.rfColors.content.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Composable function that represents a swipeable episode item.
 *
 * @param episodeItem The episode data to display.
 * @param swipeAction The action to be triggered when the episode is swiped to start.
 * @param isLastItem Whether the episode is the last item in the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableEpisodeItem(
    episodeItem: DownloadImageIdMapper,
    swipeAction: ClickAction,
    isLastItem: Boolean,
) {
    // confirmStateChange runs on each proposed dismiss state. The swipe action runs only for
    // DismissedToStart. It always returns true, so every change is accepted, including a dismiss
    // toward the end, which runs no action.
    val dismissState = rememberDismissState(
        initialValue = DismissValue.Default,
        confirmStateChange = { dismissValue ->
            if (dismissValue == DismissValue.DismissedToStart) {
                swipeAction.perform()
            }
            true
        },
    )

    // The row draws its own background, so the delete background stays hidden behind it until the
    // row is swiped aside.
    RfSwipeToDismiss(
        dismissState = dismissState,
        dismissContent = {
            EpisodeItem(
                episodeItem = episodeItem,
                isLastItem = isLastItem,
            )
        },
        backgroundContent = {
            SwipeableEpisodeBackground()
        },
    )
}
