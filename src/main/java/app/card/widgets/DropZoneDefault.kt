/*
 * Picks one composable for each FooterZone kind and draws it inside a color scope set from
 * isDarkText. Only the outer element of each kind gets the caller's modifier. The DropZoneMini
 * items inside get none.
 */
package app.card.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.model.FooterZone
import app.widgets.button.AdditionalButtonRow
import app.widgets.button.RfButton
import theme.ComponentColors
import theme.LocalRfColors
import ui.buttontray.ButtonTray
import widgets.DropZoneMini

/**
 * Draws a card's footer zone: its button tray, its play button, its accessories in a column or
 * split leading/trailing in a row, or its action bar. With [isDarkText] the zone uses the light
 * colors (dark text), else the dark ones.
 */
@Composable
fun dropZoneDefaultWidget(
    dropZoneDefaultModel: FooterZone,
    isDarkText: Boolean,
    modifier: Modifier = Modifier,
) {
    // The colors reach the zone's buttons and minis through LocalRfColors rather than as
    // parameters, and they apply only inside this block.
    CompositionLocalProvider(
        LocalRfColors provides if (isDarkText) ComponentColors.LightComponentColors() else ComponentColors.DarkComponentColors(),
    ) {
        // Covers every FooterZone kind, so a new zone kind needs its own branch here.
        when (dropZoneDefaultModel) {
            is FooterZone.ButtonTrayZone -> ButtonTray(dropZoneDefaultModel.widget, modifier)
            is FooterZone.PlayWithProgressZone -> RfButton(dropZoneDefaultModel.content.button, modifier)
            is FooterZone.ColumnZone -> Column(modifier) {
                // Items stack top to bottom in list order; an empty list still leaves a column
                // that takes the modifier.
                dropZoneDefaultModel.items.forEach { DropZoneMini(it) }
            }
            is FooterZone.LeadingAndTrailingZone -> Row(
                modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading side takes what the trailing one leaves, so a long text wraps
                // rather than pushing the trailing buttons out of the row.
                Row(Modifier.weight(1f)) { dropZoneDefaultModel.leading.forEach { DropZoneMini(it) } }
                // Has no weight, so the row measures it first at its natural width and the
                // weighted leading side gets the rest.
                Row { dropZoneDefaultModel.trailing.forEach { DropZoneMini(it) } }
            }
            is FooterZone.ActionBarZone -> AdditionalButtonRow(dropZoneDefaultModel.content, modifier)
            // Draws nothing, though the color scope above is still entered.
            FooterZone.NoZone.NONE -> Unit
        }
    }
}
