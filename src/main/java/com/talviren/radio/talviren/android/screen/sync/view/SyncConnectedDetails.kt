/*
 * Renders the details of an active sync connection as a column: an icon beside a title and
 * subtitle, a divider, a tappable disconnect zone, then another divider. Both text blocks use the
 * shared PreferenceZone layout, and all content comes from one SyncUiModel.Connected.
 */
package com.talviren.radio.talviren.android.screen.sync.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import model.SyncUiModel

@Composable
private fun SyncConnectionDetails(syncUiModel: SyncUiModel.Connected) {
    // Large padding on every side and medium spacing between icon and text; vertical centering
    // aligns the 40 dp icon with the two-line text block.
    Row(
        modifier = Modifier
            .padding(MaterialTheme.getRfSpacing().large)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getRfSpacing().medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified draws the drawable in its own colors rather than tinting it with the
        // content color.
        Icon(
            painter = painterResource(syncUiModel.icon.resId),
            contentDescription = syncUiModel.icon.contentDescription,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified,
        )
        PreferenceZone(
            title = syncUiModel.title,
            subtitle = syncUiModel.subtitle,
        )
    }
}
/**
 * Modifier order matters here: clickable comes before padding, so the touch target and ripple
 * cover the padded area and not only the text.
 */
@Composable
private fun SyncDisconnection(syncUiModel: SyncUiModel.Connected) {
    // Disconnect zone composable
    PreferenceZone(
        title = syncUiModel.disconnectTitle,
        subtitle = syncUiModel.disconnectSubtitle,
        modifier = Modifier
            .clickable(onClick = syncUiModel.onDisconnect::execute)
            .padding(MaterialTheme.getRfSpacing().large),
    )
}

@Composable
fun SyncConnectedDetails(syncUiModel: SyncUiModel.Connected) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Children stack top to bottom in call order, so each divider sits under the zone drawn
        // just before it.
        SyncConnectionDetails(syncUiModel)
        HorizontalDivider(Modifier.fillMaxWidth())
        SyncDisconnection(syncUiModel)
        HorizontalDivider(Modifier.fillMaxWidth())
    }
}

@Composable
private fun PreferenceZone(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this column, which is how the disconnect zone gets its click
    // and padding while the header zone gets neither.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getRfSpacing().small),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = MaterialTheme.getRfColors().content.primary,
            style = MaterialTheme.getRfTypography().title,
        )
        Text(
            text = subtitle,
            color = MaterialTheme.getRfColors().content.secondary,
            style = MaterialTheme.getRfTypography().body,
        )
    }
}
