/*
 * Renders a side card: SideCard wraps a vertical column in RfCard, optionally drawn with a
 * vertical overlay gradient. The column stacks badge info, an image-and-titles row, detail info
 * and a drop zone widget, in that order. Dark mode is found once from the background content theme
 * and passed as a flag to the children that take one, while RowImageTitles receives the theme
 * itself and works the flag out again. RowImageTitles places optional visuals left to right, skips
 * any that are null, and always ends with the titles.
 */
package topcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.card.internal.CardImage
import app.card.internal.CardTitles
import app.card.internal.RfCard
import app.card.internal.TopInfo
import app.card.internal.drawCardInfo
import app.card.internal.getContentPadding
import app.card.widgets.dropZoneDefaultWidget
import app.card.widgets.setImageOverlayGradient
import app.shape.rfShape
import app.theme.isDark
import app.theme.space.rfSpace
import app.theme2.ContentTheme
import app.theme2.Overlay
import app.ui.model.Accessory
import app.ui.model.CardModel
import app.ui.model.CardModel.SideCard.ImageScale
import app.ui.model.CardTitlesUiModel
import app.ui.model.ImageShape
import app.ui.model.ImageUiModel
import app.ui.model.LogoUiModel
import widgets.DropZoneMini
import widgets.Logo
import widgets.RfImage

/**
 * Used as the side length of the accessory and icon squares in RowImageTitles.
 */
internal val cardSpacing = 24.dp

/**
 * The shape defaults to the theme's medium shape and is handed to RfCard along with the whole
 * uiModel.
 */
@Composable
fun SideCard(
    uiModel: CardModel.SideCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.rfShape.medium,
) {
    // Dark mode is worked out from the card's background theme for each child, not from the
    // current MaterialTheme.
    val contentTheme = uiModel.painters.background.contentTheme
    val isDark = contentTheme.isDark()
    RfCard(
        uiModel = uiModel,
        modifier = modifier,
        shape = shape,
    ) {
        // The overlay gradient is chained before the padding, so it acts on the column's outer
        // bounds rather than the padded area. When imageOverlay is null, then(Modifier) adds
        // nothing.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .then(
                    uiModel.imageOverlay?.let { Modifier.setImageOverlayGradient(it, Overlay.Gradient.Direction.VERTICAL) }
                        ?: Modifier,
                )
                .padding(
                    vertical = getContentPadding(uiModel),
                    horizontal = MaterialTheme.rfSpace.medium2,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The dark flag is passed as isFixed. The small4 bottom padding separates the badge
            // from the image row.
            TopInfo(
                cardContent = uiModel.badge,
                isFixed = isDark,
                modifier =
                Modifier.padding(
                    bottom = MaterialTheme.rfSpace.small4,
                ),
            )
            // No logo is passed here, so on this card the row starts with the image, if there is
            // one.
            RowImageTitles(
                image = uiModel.image,
                titles = uiModel.leading,
                imageScale = uiModel.imageScale,
                themeMode = contentTheme,
                overlay = uiModel.accessory,
                icon = uiModel.icon,
            )
            // The small4 top padding on this child and on the drop zone keeps the same gap after
            // each section.
            drawCardInfo(
                additionalInfo = uiModel.details,
                isDark = isDark,
                modifier = Modifier.padding(top = MaterialTheme.rfSpace.small4),
            )
            dropZoneDefaultWidget(
                dropZoneDefaultModel = uiModel.content,
                isDarkText = isDark,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.rfSpace.small4),
            )
        }
    }
}

// Optional logo, image, accessory icon and icon, followed by the titles, in a single row.
@Composable
fun RowImageTitles(
    logo: LogoUiModel? = null,
    image: ImageShape? = null,
    titles: CardTitlesUiModel? = null,
    imageScale: ImageScale = ImageScale.S,
    themeMode: ContentTheme = ContentTheme.SETTINGS,
    overlay: Accessory? = null,
    modifier: Modifier = Modifier,
    icon: ImageUiModel? = null,
) {
    // CenterVertically lines up items of different heights on one centre line, such as a 64dp
    // image next to a 24dp icon.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.wrapContentHeight(),
    ) {
        // The logo is sized by the same ImageScale height as the image. Its end gap is small4,
        // narrower than the medium2 gap after the other items.
        if (logo != null) {
            Logo(
                logo,
                imageScale.height(),
                modifier = Modifier.padding(end = MaterialTheme.rfSpace.small4),
            )
        }
        if (image != null) {
            CardImage(
                image,
                themeMode,
                modifier = Modifier
                    .padding(end = MaterialTheme.rfSpace.medium2)
                    .height(imageScale.height()),
            )
        }
        if (overlay != null) {
            DropZoneMini(
                overlay,
                iconTint = LocalContentColor.current,
                modifier = Modifier
                    .padding(end = MaterialTheme.rfSpace.medium2)
                    .size(cardSpacing),
            )
        }
        if (icon != null) {
            RfImage(
                icon,
                Modifier
                    .padding(end = MaterialTheme.rfSpace.medium2)
                    .size(cardSpacing),
                ColorFilter.tint(LocalContentColor.current),
            )
        }
        // Titles are passed even when null. The dark flag comes from themeMode here, because this
        // function takes the theme and not a flag.
        CardTitles(titles, themeMode.isDark())
    }
}

/**
 * This is an exhaustive when expression, so a new ImageScale value will not compile until it is
 * given a height. For example, M gives 64dp.
 */
private fun ImageScale.height() : Dp =
    when(this){
        ImageScale.S -> 40.dp
        ImageScale.M -> 64.dp
        ImageScale.L -> 88.dp
    }
