/*
 * Lays out a footer zone as one horizontal row, with leading accessories on the left and trailing
 * accessories at the far end. Each accessory is drawn as a 36 dp icon. Its enabled state and its
 * tint both follow the single enabled flag passed to WidgetRow.
 */
package app.card.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.model.FooterZone
import app.ui.model.Accessory
import theme.spacing
import tints.iconTint
import accessories.AccessoryIcon

@Composable
internal fun WidgetRow(
    uiModel: FooterZone.LeadingAndTrailingZone,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) makes the leading row take all the width the trailing row leaves free, which
        // pushes the trailing items flush to the end. The space stays taken even when the leading
        // list is empty.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemGap),
        ) {
            uiModel.leading.forEach { miniDropZone ->
                WidgetRowMiniDropZone(miniDropZone, enabled)
            }
        }
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemGap),
        ) {
            uiModel.trailing.forEach { miniDropZone ->
                WidgetRowMiniDropZone(miniDropZone, enabled)
            }
        }
    }
}

/**
 * The same enabled value drives both the icon's enabled state and its tint, so the two cannot
 * disagree.
 */
@Composable
private fun WidgetRowMiniDropZone(
    accessory: Accessory,
    enabled: Boolean,
) {
    AccessoryIcon(
        accessory = accessory,
        enabled = enabled,
        size = 36.dp,
        tint = iconTint(enabled),
    )
}
