/*
 * Draws the top row of a card from a nullable CardContent and draws nothing when it is null.
 * TopInfoContent picks the leading element from the content variant: a title, a label chip or a
 * weighted button. It then appends the content's logo, if one is present, sized from the content's
 * S/M/L size. Title colour follows the isFixed flag. Label text colour follows the overlay's
 * content theme, and the label background depends on whether the overlay is solid.
 */
package app.card.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shape.rfShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import app.theme.space.rfSpace
import app.theme2.ContentTheme
import app.theme2.Overlay
import app.ui.modifier.toComposeColor
import theme.SurfaceScheme
import theme.isDarkTheme
import app.ui.model.CardContent
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.widgets.button.RfButton
import theme.rfColors
import widgets.RfText
import widgets.Logo

/**
 * isFixed defaults to the theme's dark-content flag. It picks the title colour.
 */
@Composable
fun TopInfo(
    cardContent: CardContent?,
    isFixed: Boolean = MaterialTheme.isDarkTheme,
    modifier: Modifier = Modifier
) {
    // A null content composes nothing at all, not even an empty Row.
    cardContent?.let {
        TopInfoContent(
            content = it,
            isFixed = isFixed,
            modifier = modifier
        )
    }
}

@Composable
private fun TopInfoContent(
    content: CardContent,
    isFixed: Boolean,
    modifier: Modifier = Modifier
) {
    // The leading element comes first and the logo after it. Title and button take weight 1f,
    // which pushes the logo to the row's end. A label has no weight, so the logo sits right after
    // the chip.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Logo variant adds no leading element, so only the trailing logo below is drawn, and
        // only if content.logo is non-null.
        when (content) {
            is CardContent.Title -> Title(content, isFixed)
            is CardContent.Label -> Label(content)
            is CardContent.Button -> Button(content, content.buttonUiModel.isEnabled)
            is CardContent.Logo -> Unit
        }

        content.logo?.let { logoUiModel ->
            Logo(
                uiModel = logoUiModel,
                size = getIconSize(size = content.size),
                modifier = Modifier.padding(
                    start = MaterialTheme.rfSpace.small4
                )
            )
        }
    }
}

@Composable
private fun TopInfoLabelContainer(
    shape: Shape,
    modifier: Modifier = Modifier,
    overlay: Overlay = Overlay.Default(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the container colour comes from the overlay; the shape and content are passed through
    // unchanged.
    Card(
        modifier = modifier,
        shape = shape,
        colors = overlay.toCardColors(),
        content = content
    )
}

@Composable
private fun Label(label: CardContent.Label) {
    // The label's own background replaces the container's Overlay.Default() fallback, so that
    // default is not used here.
    TopInfoLabelContainer(
        shape = MaterialTheme.rfShape.small,
        overlay = label.background
    ) {
        RfText(
            textUiModel = TextUiModel(
                label = label.text,
                style = label.size.toButtonSize(),
                maxLines = TextUiModel.MaxLines.Unlimited
            ),
            modifier = Modifier.padding(
                horizontal = MaterialTheme.rfSpace.small4,
                vertical = MaterialTheme.rfSpace.medium2
            ),
            color = getLabelTextColor(contentTheme = label.background.contentTheme)
        )
    }
}

@Composable
private fun RowScope.Button(button: CardContent.Button, isEnabled: Boolean) {
    // Wrapping the button in a weighted Box gives it all row width left over after the logo.
    Box(
        modifier = Modifier
            .weight(weight = 1f)
    ) {
        RfButton(
            uiModel = button.buttonUiModel,
            modifier = Modifier,
            enabled = isEnabled
        )
    }
}

@Composable
private fun RowScope.Title(title: CardContent.Title, isFixed: Boolean) {
    RfText(
        textUiModel = TextUiModel(
            label = title.text,
            style = title.size.toTitleSize(),
            maxLines = TextUiModel.MaxLines.Unlimited
        ),
        modifier = Modifier.weight(
            weight = 1f
        ),
        color = getTitleTextColor(isFixed = isFixed)
    )
}

@Composable
private fun getTitleTextColor(isFixed: Boolean): Color {
    // When isFixed is true the inverse primary is used, so the title stays readable against a
    // surface whose tone is opposite to the normal content.
    return if (isFixed) MaterialTheme.rfColors.content.inverse.primary else MaterialTheme.rfColors.content.primary
}

private fun CardContent.Size.toTitleSize(): TextStyle {
    return when (this) {
        // Every size maps to TITLE_SMALL, so a title's text size does not change with S, M or L.
        CardContent.Size.S,
        CardContent.Size.M,
        CardContent.Size.L -> TextStyle.TITLE_SMALL
    }
}

private fun CardContent.Size.toButtonSize(): TextStyle {
    return when (this) {
        CardContent.Size.S -> TextStyle.BUTTON_SMALL
        CardContent.Size.M -> TextStyle.BUTTON_MEDIUM
        CardContent.Size.L -> TextStyle.BUTTON_LARGE
    }

}

/**
 * Helper function to get the [Color] for the label text based on the [ContentTheme].
 */
@Composable
private fun getLabelTextColor(contentTheme: ContentTheme): Color {
    return when (contentTheme) {
        // The fixed themes build a fresh light or dark scheme, so their label colour ignores the
        // app's current theme; only SETTINGS follows it.
        ContentTheme.FIXED_LIGHT -> SurfaceScheme.Light().primary
        ContentTheme.FIXED_DARK -> SurfaceScheme.Dark().primary
        ContentTheme.SETTINGS -> MaterialTheme.rfColors.content.primary
    }
}

/**
 * Helper function to get the icon size based on the [CardContent.Size].
 */
fun getIconSize(size: CardContent.Size): Dp {
    // The size mapping is public, so other callers get the same 24, 32 and 40 dp steps as the logo
    // here.
    return when (size) {
        CardContent.Size.S -> 24.dp
        CardContent.Size.M -> 32.dp
        CardContent.Size.L -> 40.dp
    }
}

/** A solid overlay fills the label with its color; the other overlays leave it transparent. */
@Composable
private fun Overlay.toCardColors(): CardColors = CardDefaults.cardColors(
    containerColor = if (this is Overlay.Solid) color.toComposeColor() else Color.Transparent,
)
