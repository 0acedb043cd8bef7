package bottomsheet.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import app.player.theme.body
import app.player.theme.divider
import app.player.theme.large
import app.player.theme.medium
import app.player.theme.playerColors
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.small
import app.player.theme.text
import bottomsheet.download.DownloadIndicatorDefaults
import player.view.common.toImageVector
import player.view.download.DownloadIndicator
import ui.model.ActionUiModel
import ui.model.ActionUiModel.ActionListUiModel.ContentListUiModel
import ui.model.ActionUiModel.ActionListUiModel.DownloadUiModel
import ui.model.ActionUiModel.SimpleItemUiModel

/**
 * Sheet list item composable. Displays an icon and a title, followed by a divider unless the
 * item is the last element of the sheet. Pressing the item triggers its action.
 *
 * @param item [ActionUiModel] for which the composable will be built.
 * @param isLastElement Whether the [item] is the last element in the sheet.
 */
@Composable
fun BottomSheetItem(
    item: ActionUiModel,
    isLastElement: Boolean
) {
    // The whole row is one merged button node, so a screen reader announces the icon and title
    // together and a press anywhere on the full width triggers the action.
    val content = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) { role = Role.Button }
        .clickable(onClick = item.action::execute)

    Column(
        modifier = content
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.playerSpacing.large,
                    vertical = MaterialTheme.playerSpacing.small
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon slot is fixed at 24dp whether it shows an icon, a download indicator or
            // nothing, so titles stay aligned across items.
            BottomSheetIcon(
                item,
                Modifier
                    .padding(start = MaterialTheme.playerSpacing.small)
                    .size(24.dp)
            )
            // Weight lets the title take the space left after the icon instead of pushing the row
            // past its width.
            Text(
                text = item.titles.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.playerSpacing.medium)
                    .weight(1f),
                color = MaterialTheme.playerColors.text,
                style = MaterialTheme.playerTypography.body
            )
        }

        // The last item gets no divider, so the sheet ends without a trailing line.
        if (!isLastElement) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.playerColors.divider
            )
        }
    }
}

/**
 * Icon for an item in the modal bottom sheet. Its variant is determined by the implementation of
 * the [ActionUiModel] that the given [item] is.
 *
 * @param item [ActionUiModel] that was provided for the icon to be built.
 * @param modifier [Modifier] for the icon to be created with.
 */
@Composable
private fun BottomSheetIcon(item: ActionUiModel, modifier: Modifier) {
    // Each list type chooses its own visual; content lists always carry an icon, unlike simple
    // items.
    when (item) {
        is SimpleItemUiModel -> item.icon?.let {
            // A simple item with no icon draws nothing here, but the padded 24dp slot is still
            // reserved.
            Icon(rememberVectorPainter(toImageVector(it.imageDrawable)), null, modifier = modifier)
        }

        is DownloadUiModel -> DownloadIndicator(
            modifier,
            item.stateProgressUiModel,
            DownloadIndicatorDefaults.style
        )

        is ContentListUiModel -> Icon(
            rememberVectorPainter(toImageVector(item.icon.imageDrawable)),
            null,
            modifier = modifier
        )
    }
}
