package playerview.extended

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.subtitleStyle
import app.player.theme.titleSpacing
import app.player.theme.titleStyle
import app.progress.ActionTitlesUiModel
import app.progress.UiAction
import app.theme2.ContentTheme
import player.view.common.IconButton
import player.view.common.disabledColor
import player.view.common.getThemedContentColor
import player.view.common.isDark
import player.view.common.windowWidth

/**
 * Column with the top action row and the title; the subtitle is added only when the
 * available width exceeds 300 dp and the font scale is below 1.6.
 **/
@Composable
fun ExtendedActionTitles(actionTitles: ActionTitlesUiModel, close: UiAction, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopActionRow(actionTitles.leadingAndTrailing, actionTitles.theme, close)
        // Title and subtitle share one text color: the theme's content color, faded when the
        // titles are disabled.
        val textColor = disabledColor(getThemedContentColor(actionTitles.theme.isDark()), actionTitles.enabled)
        Text(actionTitles.title, style = MaterialTheme.playerTypography.titleStyle, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(Modifier.height(MaterialTheme.playerSpacing.titleSpacing))
        // The subtitle may show only when the available width is greater than 300 dp and the font
        // scale is below 1.6; at exactly 300 dp it stays hidden. A null subtitle is never drawn.
        val showSubtitle = windowWidth() > 300.dp && LocalDensity.current.fontScale < 1.6f
        if (actionTitles.subTitle != null && showSubtitle) {
            Text(actionTitles.subTitle, style = MaterialTheme.playerTypography.subtitleStyle, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Row of the leading actions, followed by the cast button, the trailing actions and,
 * when the player config asks for it, the close button.
 **/
@Composable
private fun TopActionRow(actions: ActionTitlesUiModel.LeadingAndTrailing, theme: ContentTheme, close: UiAction) {
    // The row fills the full width and is at least 24 dp tall.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading and trailing blocks both have weight 1, so each gets half of the row's
        // width.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            actions.leadingButtons.forEach { ActionButton(it) }
        }
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // The trailing icons and the close button use 40 dp instead of the 48 dp default.
            val buttonSize = 40.dp
            CastButton(theme)
            actions.trailingButtons.forEach { IconButton(it, size = buttonSize) }
            // Only PlayerConfig.showCloseButton decides whether the close button is shown.
            if (LocalPlayerConfig.current.showCloseButton) {
                CloseButton(close, buttonSize)
            }
        }
    }
}
