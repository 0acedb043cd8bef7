/*
 * Draws each TextUiModel as a single-line text in a top-start aligned column. The color is the
 * primary of the dark or light SurfaceScheme, chosen by isDark, which defaults to the current
 * MaterialTheme.
 */
package app.card.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.model.TextUiModel
import theme.SurfaceScheme
import theme.isDarkTheme
import widgets.RfText

@Composable
fun drawCardInfo(
    additionalInfo: List<TextUiModel>,
    modifier: Modifier = Modifier,
    isDark: Boolean = MaterialTheme.isDarkTheme
) {
    // With an empty list no Column is emitted at all, so the modifier has no effect.
    if (additionalInfo.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            additionalInfo.forEach { text ->
                RfText(
                    text,
                    color = if (isDark) {
                        // A new SurfaceScheme is created for each text; only its primary color is
                        // used.
                        SurfaceScheme.Dark().primary
                    } else {
                        SurfaceScheme.Light().primary
                    },
                    maxLines = 1,
                )
            }
        }
    }
}
