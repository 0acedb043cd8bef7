/*
 * Renders a header's bottom title block in Compose. When the model has a title, a full-width
 * column paints the brush, applies padding based on whether a subtitle is present, and shows the
 * title and optional subtitle. Private helpers supply that padding and map the content theme to an
 * app color.
 */
package header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme.ContentTheme
import app.theme.color.appColors
import app.theme.space.appSpacing
import app.ui.model.HeaderBottomUiModel
import widgets.AppText

@Composable
internal fun ExpandedTitles(
    headerBottomUiModel: HeaderBottomUiModel,
    modifier: Modifier = Modifier,
    blurBrush: Brush = SolidColor(Color.d),
    theme: ContentTheme = ContentTheme.SETTINGS,
) {
    // A null title emits nothing, so the modifier and brush go unused.
    headerBottomUiModel.title?.let { titles ->
        Column(
            modifier
                .fillMaxWidth()
                .background(blurBrush)
                .padding(getBottomTitlesPadding(headerBottomUiModel)),
        ) {
            // Title and subtitle share one color chosen from the theme.
            titles.title.AppText(color = getThemedTitleColor(theme))
            titles.subtitle?.let { subtitle ->
                subtitle.AppText(color = getThemedTitleColor(theme))
            }
        }
    }
}

// No bottom inset when a subtitle is present
@Composable
private fun getBottomTitlesPadding(headerBottomUiModel: HeaderBottomUiModel?): PaddingValues =
    headerBottomUiModel?.subtitle?.let {
        // Reached only when the model and its subtitle are both non-null; otherwise the uniform
        // inset below applies.
        PaddingValues(
            start = MaterialTheme.appSpacing.inset,
            end = MaterialTheme.appSpacing.inset,
            top = MaterialTheme.appSpacing.inset,
        )
    } ?: PaddingValues(all = MaterialTheme.appSpacing.inset)

@Composable
private fun getThemedTitleColor(theme: ContentTheme): Color {
    // Each ContentTheme maps to a single content color, and with no else branch a new theme must
    // be added here.
    return when (theme) {
        ContentTheme.SETTINGS -> MaterialTheme.appColors.content.adaptive
        ContentTheme.FIXED_LIGHT -> MaterialTheme.appColors.content.fixedLight
        ContentTheme.FIXED_DARK -> MaterialTheme.appColors.content.fixedDark
    }
}
