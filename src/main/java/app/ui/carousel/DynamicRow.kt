/*
 * Draws one list item as a clickable card row whose contents depend on the subtype of the
 * ListUiModel it receives. DynamicRow supplies the shared Card, full-width Row, padding and click
 * handling, then hands the row scope to a per-type composable. Filter items show titles with an
 * optional tinted trailing icon, content-list items show titles with an icon, and download items
 * show a pie progress indicator before their titles.
 */
package app.ui.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import app.theme.space.rfSpace
import app.ui.model.ListUiModel
import app.ui.model.ListUiModel.ContentListUiModel
import app.ui.model.ListUiModel.DownloadUiModel
import app.ui.model.ListUiModel.FilterUiModel
import progress.IconAssets
import topcard.RowImageTitles
import topcard.cardSpacing
import ui.progress.StatePieProgressIndicator
import widgets.RfImage

@Composable
fun DynamicRow(
    uiModel: ListUiModel,
    modifier: Modifier,
    shape: Shape
) {
    // The caller's modifier and shape style only the card, while the inner row always fills the
    // card's width.
    Card(modifier = modifier, shape = shape) {
        val action = uiModel.action
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = action::onClick)
                .padding(MaterialTheme.rfSpace.medium2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (uiModel) {
                is FilterUiModel -> DynamicRowFilter(uiModel)
                is ContentListUiModel -> RowImageTitles(
                    titles = uiModel.titles,
                    icon = uiModel.icon
                )

                is DownloadUiModel -> DynamicRowDownload(uiModel)
            }
        }
    }
}

@Composable
fun DynamicRowDownload(
    uiModel: DownloadUiModel
) {
    // The end padding keeps the progress pie apart from the titles that follow it.
    StatePieProgressIndicator(
        modifier = Modifier.padding(end = MaterialTheme.rfSpace.medium2),
        state = uiModel.stateProgressUiModel,
        stateIcons = IconAssets.instance.icon
    )
    RowImageTitles(
        titles = uiModel.titles
    )
}

@Composable
fun RowScope.DynamicRowFilter(
    uiModel: FilterUiModel
) {
    RowImageTitles(
        titles = uiModel.titles,
        modifier = Modifier.weight(1f),
    )
    // If there is no icon, nothing is drawn after the titles and they fill the row.
    uiModel.icon?.let { icon ->
        RfImage(
            icon,
            Modifier
                .padding(end = MaterialTheme.rfSpace.medium2)
                .width(cardSpacing),
            ColorFilter.tint(LocalContentColor.current),
        )
    }
}
