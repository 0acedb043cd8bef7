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
import app.card.internal.BaseCard
import app.card.internal.CardImage
import app.card.internal.CardTitles
import app.card.internal.RecomposeTitle
import app.card.internal.cardVerticalPadding
import app.card.internal.drawCardInfo
import app.card.widgets.DropZoneDefaultWidget
import app.card.widgets.imageOverlay
import app.ui.dimens.spacing
import app.ui.model.Accessory
import app.ui.model.CardModel
import app.ui.model.CardModel.SideCard.ImageScale
import app.ui.model.CardTitlesUiModel
import app.ui.model.ImageUiModel
import app.ui.model.LogoUiModel
import app.ui.shape.customShapes
import app.ui.style.Background
import app.ui.style.ThemeMode
import app.ui.theme.isDark
import widgets.AccessoryIcon
import widgets.LogoImage

/**
 * Used as the accessory icon's width and height, not as spacing between cards.
 */
internal val cardSpacing = 24.dp

@Composable
fun SideCard(
    uiModel: CardModel.SideCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.customShapes.defaultShape,
) {
    BaseCard(
        uiModel = uiModel,
        modifier = modifier,
        shape = shape,
    ) {
        // The overlay is applied before the padding, so the vertical gradient covers the whole
        // column, padding included, while the content stays inset.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .imageOverlay(uiModel.background, Background.Gradient.Orientation.VERTICAL)
                .padding(
                    vertical = cardVerticalPadding(uiModel),
                    horizontal = MaterialTheme.spacing.medium,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Dark mode is worked out from the theme mode on the model for each child, not from
            // the current MaterialTheme.
            RecomposeTitle(
                topInfoUiModel = uiModel.topInfo,
                isDarkMode = uiModel.uiAction.defaultUi.themeMode.isDark(),
                modifier =
                Modifier.padding(
                    bottom = MaterialTheme.spacing.small,
                ),
            )
            RowImageTitles(
                logo = uiModel.logo,
                image = uiModel.image,
                titles = uiModel.titles,
                imageScale = uiModel.imageScale,
                themeMode = uiModel.uiAction.defaultUi.themeMode,
                overlay = uiModel.overlay,
            )
            uiModel.additionalInfo.drawCardInfo(
                isDarkMode = uiModel.uiAction.defaultUi.themeMode.isDark(),
                modifier = Modifier.padding(top = MaterialTheme.spacing.small),
            )
            // The drop zone is sized from the card's imageSize, which is separate from the
            // imageScale used for the row image.
            DropZoneDefaultWidget(
                uiSize = uiModel.imageSize,
                isDark = uiModel.uiAction.defaultUi.themeMode.isDark(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.small),
            )
        }
    }
}

// Optional logo, image and accessory icon, followed by the titles, in a single row.
@Composable
fun RowImageTitles(
    logo: LogoUiModel? = null,
    image: ImageUiModel? = null,
    titles: CardTitlesUiModel? = null,
    imageScale: ImageScale = ImageScale.S,
    themeMode: ThemeMode = ThemeMode.SETTINGS,
    overlay: Accessory? = null,
    modifier: Modifier = Modifier,
) {
    // Items are centred vertically, so a taller image at scale L lines the logo, icon and titles
    // up on its middle.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.wrapContentHeight(),
    ) {
        if (logo != null) {
            LogoImage(
                logo,
                modifier = Modifier.padding(end = MaterialTheme.spacing.small),
            )
        }
        if (image != null) {
            CardImage(
                image,
                themeMode,
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.medium)
                    .height(imageScale.height()),
            )
        }
        // The accessory icon is tinted with the content colour current at this point, so it
        // follows the surrounding text colour instead of keeping its own colours.
        if (overlay != null) {
            AccessoryIcon(
                overlay,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.medium)
                    .size(cardSpacing),
            )
        }
        // The titles always end the row, even when titles is null; what a null value draws is up
        // to CardTitles.
        CardTitles(titles, themeMode.isDark())
    }
}

/**
 * Only the image height depends on the scale; its width is left to CardImage. With no branch for
 * other values, a new ImageScale entry fails to compile here until it is given a height.
 */
private fun ImageScale.height() : Dp =
    when(this){
        ImageScale.S -> 40.dp
        ImageScale.M -> 64.dp
        ImageScale.L -> 88.dp
    }
