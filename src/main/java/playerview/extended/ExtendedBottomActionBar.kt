/*
 * Draws the extended player's bottom action bar as a 40dp-high, full-width row clipped to the
 * player shape. Its buttons are spaced evenly over a translucent background. themedBackgroundColor
 * turns whether the bar's theme is dark into black (true) or white (false), each at 0.4 alpha.
 */
package playerview.extended

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.progress.ActionBarUiModel
import app.player.theme.cornerRadius
import app.player.theme.playerShape
import player.view.common.IconButton as ButtonContent
import player.view.common.isDark

@Composable
internal fun ExtendedBottomActionBar(
    actionBarUiModel: ActionBarUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .clip(
                    MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius),
                ).fillMaxWidth()
                .height(40.dp)
                .background(actionBarUiModel.theme.isDark().themedBackgroundColor),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Buttons are drawn in list order; with an empty list only the tinted bar remains.
        actionBarUiModel.buttons.forEach { ButtonContent(it) }
    }
}

internal val Boolean.themedBackgroundColor: Color
    @Composable
    get() {
        return if (this) {
            Color.Black
        } else {
            Color.White
        }.copy(alpha = .4f)
    }
