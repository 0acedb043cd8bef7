package topcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Constraints
import app.card.internal.CardImage
import app.card.internal.CardInfo
import app.card.internal.CardTitles
import app.card.internal.RfCard
import app.card.internal.TopInfo
import app.card.internal.cardPadding
import app.card.widgets.DropZoneDefaultWidget
import app.card.widgets.imageOverlay
import app.shape.cardShapes
import app.theme.color.toComposeColor
import app.theme.space.spacing
import app.ui.gradient.OverlayOrientation
import app.ui.model.CardModel
import app.ui.model.FooterZone
import app.ui.priority.LocalPriority
import app.ui.priority.Priority

@Composable
public fun RfFullCard(
    uiModel: CardModel.FullCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.cardShapes.card,
) {
    RfCard(
        modifier = modifier,
        uiModel = uiModel,
        shape = shape,
        content = {
            val cardConstraints = constraints
            Column {
                // Only the main content gets HIGH priority; the bottom info section keeps whatever
                // priority the caller provides.
                CompositionLocalProvider(LocalPriority provides Priority.HIGH) {
                    FullCardMainContent(uiModel = uiModel, constraints = cardConstraints)
                }

                // visible only if dropzone or additionalInfo exist
                if (uiModel.additionalInfo.isNotEmpty() || uiModel.footer !is FooterZone.NoZone) {
                    FullCardBottomInfo(uiModel = uiModel)
                }
            }
        },
    )
}

@Composable
private fun FullCardBottomInfo(
    uiModel: CardModel.FullCard,
) {
    Column(
        modifier = Modifier
            .padding(cardPadding(uiModel)),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        CardInfo(
            info = uiModel.additionalInfo,
            color = toComposeColor(uiModel.theme.palette.contentColor),
        )
        // This is reached whenever additionalInfo is non-empty, even if footer is
        // FooterZone.NoZone, so the widget receives NoZone in that case.
        DropZoneDefaultWidget(
            dropZone = uiModel.footer,
            color = toComposeColor(uiModel.theme.palette.contentColor),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun FullCardMainContent(
    uiModel: CardModel.FullCard,
    constraints: Constraints,
) {
    val padding = cardPadding(uiModel)
    // wider than tall means the card is laid out in landscape
    val isLandscape = constraints.maxWidth > constraints.maxHeight
    // With unbounded height there is nothing to fill vertically, so the image is sized from its
    // width alone.
    val imageModifier = if (constraints.hasBoundedHeight) {
        Modifier.fillMaxSize()
    } else {
        Modifier.fillMaxWidth()
    }
    Box {
        // If the height is unbounded, maxHeight is Constraints.Infinity, so isLandscape is always
        // false in a scrolling parent.
        CardImage(
            image = uiModel.image,
            color = uiModel.theme.palette.contentColor,
            isLandscape = isLandscape,
            modifier = imageModifier,
        )

        // Box draws its children in order, so this overlay sits above the image and below the
        // text. matchParentSize makes it follow the Box's size without changing it.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .imageOverlay(uiModel.overlay, OverlayOrientation.VERTICAL),
        )

        // TopInfo has no alignment, so it stays at the top-start with the full card padding.
        TopInfo(
            topInfo = uiModel.topInfo,
            color = toComposeColor(uiModel.theme.palette.contentColor),
            modifier = Modifier.padding(cardPadding(uiModel)),
        )

        // The titles sit at the bottom, on top of the overlay, so they use the overlay's color
        // rather than the palette content color.
        CardTitles(
            titles = uiModel.titles,
            color = toComposeColor(uiModel.overlay.color),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = padding)
                .padding(bottom = padding),
        )
    }
}
