/*
 * Draws the bottom part of a header. When the model yields content, ContainerRenderer draws it
 * inside a Box with the given background brush and vertical padding from the theme's spacing. It
 * also passes on whether the chosen ContentTheme is dark.
 */
package header

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import appearance.isDark
import app.ui.container.ContainerRenderer
import app.ui.model.HeaderBottomUiModel
import spacing.getSpacing
import app.theme2.ContentTheme

@Composable
fun HeaderBottomContent(
    bottomContainer: HeaderBottomUiModel,
    background: Brush = SolidColor(Color.Transparent),
    theme: ContentTheme = ContentTheme.SETTINGS,
    modifier: Modifier = Modifier
) {
    // A null result from getContent() returns here, so nothing is drawn, not even the background.
    val content = bottomContainer.getContent() ?: return
    val isDark = theme.isDark()

    Box(
        modifier = modifier
            .z(Alignment.a(), true)
            .background(background)
            .padding(vertical = MaterialTheme.getSpacing().bottomPadding),
        contentAlignment = Alignment.n(),
    ) {
        // The dark flag comes from the theme argument, which defaults to SETTINGS.
        ContainerRenderer.renderContainer(
            container = content,
            isDarkTheme = isDark,
            modifier = Modifier.h()
        )
    }
}
