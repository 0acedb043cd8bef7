package app.layout.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.ConstrainedContent
import app.layout.LayoutDefaultContent
import app.theme.space.rfSpace
import app.ui.layout.EmptyState
import app.ui.model.LayoutUiModel
import app.ui.model.SectionUiModel
import theme.rfColors
import ui.error.ErrorContent

/**
 * Draws a layout: its section when loaded, [loadingIndicator] while it loads (nothing by default), the
 * error screen when it could not be built.
 */
@Composable
fun LayoutContent(
    layoutUiModel: LayoutUiModel,
    modifier: Modifier = Modifier,
    expanded: MutableState<Boolean> = remember { mutableStateOf(false) },
    onAction: () -> Unit = remember { {} },
    scale: MutableState<Float> = remember { mutableStateOf(0.0f) },
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    onScroll: (Boolean) -> Unit = remember { { _: Boolean -> } },
    loadingIndicator: @Composable () -> Unit = {},
) {
    when (layoutUiModel) {
        is LayoutUiModel.ContentLayout ->
            renderState(layoutUiModel.content, expanded, onAction, scale, contentPadding, onScroll, modifier)

        is LayoutUiModel.SlotLayout -> loadingIndicator()
        // The error screen fills the size on the theme's primary background, inside the screen
        // margins.
        is LayoutUiModel.EmptyLayout -> ErrorContent(
            modifier.fillMaxSize()
                .background(MaterialTheme.rfColors.background.primary)
                .padding(MaterialTheme.rfSpace.layoutSpacings.contentHorizontal),
        )
    }
}

/**
 * Picks the composable for each section variant and forwards only the parameters that variant
 * uses.
 */
@Composable
private fun renderState(
    section: SectionUiModel,
    expanded: MutableState<Boolean>,
    onAction: () -> Unit,
    scale: MutableState<Float>,
    contentPadding: PaddingValues,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier,
) {
    when (section) {
        is SectionUiModel.Default -> LayoutDefaultContent(
            section.body, section.isLazy, modifier, section.isEnabled, expanded, onAction, scale, contentPadding,
        )
        is SectionUiModel.Constrained -> ConstrainedContent(section.body, contentPadding, modifier, false)
        // The header fling state is the expanded flag, the only Boolean state the layout holds.
        is SectionUiModel.Tabbed -> LayoutTabbedContent(section, expanded, contentPadding, modifier)
        is SectionUiModel.Paged -> LayoutPagedContent(section, modifier)
        is SectionUiModel.Bidirectional -> LayoutBidirectionalContent(section.body, contentPadding, modifier, false)
        is SectionUiModel.Empty -> EmptyState(section.emptyStateUiModel, modifier, contentPadding, false)
        is SectionUiModel.ImageDetail -> LayoutImageDetailContent(section, onToggle, modifier)
    }
}
