/*
 * Renders an empty-state screen from an EmptyStateUiModel: an optional image, a title, an optional
 * subtitle and any buttons. EmptyState wraps everything in a padded, horizontally centred column
 * that can scroll, then picks a layout from the theme breakpoint's orientation. EmptyStateContent
 * emits the image straight into whatever parent calls it, while the texts and buttons go in their
 * own nested column, so the parent decides whether the image sits beside or above them.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.space.rfSpace
import app.widgets.button.RfButton
import view.theme.breakpoint.Orientation
import view.theme.breakpoint.getRfBreakpoint
import app.ui.model.EmptyStateUiModel
import widgets.RfText
import widgets.RfImage

@Composable
fun EmptyState(
    uiModel: EmptyStateUiModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    isScrollable: Boolean = true,
) {
    EmptyStateColumn(modifier, contentPadding, isScrollable) {
        when (MaterialTheme.getRfBreakpoint().orientation) {
            Orientation.Landscape -> {
                // Inside a Row the image and the text column sit side by side, centred vertically.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) { EmptyStateContent(uiModel, Modifier) }
            }

            Orientation.Portrait -> {
                // Here the image stacks above the text column, and these width and alignment
                // modifiers reach only the image.
                EmptyStateContent(
                    uiModel = uiModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                )
            }
        }
    }
}

@Composable
private fun EmptyStateColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    isScrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val spacing = MaterialTheme.rfSpace
    // Padding is applied after the scroll modifier, so it lies inside the scrolled area and
    // scrolls with the content.
    Column(
        modifier = modifier
            .rememberVerticalScrollState(isScrollable)
            .padding(contentPadding)
            .padding(spacing.layoutSpacings.contentHorizontal),
        verticalArrangement = Arrangement.spacedBy(spacing.medium2),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
private fun EmptyStateContent(
    uiModel: EmptyStateUiModel,
    modifier: Modifier,
) {
    // The given modifier only applies to the image; the column itself uses the default one.
    uiModel.image?.let { image ->
        RfImage(
            image,
            modifier = modifier.height(209.dp),
        )
    }

    val spacing = MaterialTheme.rfSpace

    // The texts and buttons are spaced small4 apart, tighter than the medium2 gap used between the
    // image and this column in portrait.
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing.small4),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RfText(uiModel.title)
        uiModel.subtitle?.let { RfText(it) }

        uiModel.buttons.forEach { button ->
            RfButton(button)
        }
    }
}

// Adds vertical scrolling only when isScrollable is true.
@Composable
private fun Modifier.rememberVerticalScrollState(isScrollable: Boolean): Modifier {
    // The scroll state is remembered only while this branch composes, so switching isScrollable
    // off and on starts again from the top.
    return if (isScrollable) this.verticalScroll(rememberScrollState()) else this
}
