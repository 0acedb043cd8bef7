/*
 * Renders a clickable category tile: a thumbnail sized by the given aspect ratio, a fading overlay
 * laid exactly over it, and the title drawn on top. Clicking anywhere on the card calls the
 * property's link handler. Shape, colors, spacing and typography come from the theme accessors on
 * MaterialTheme.
 */
package com.talviren.design.compose.widgets.categorycard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.design.compose.widgets.image.rfImage
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio
import textresource.asString

@Composable
fun CategoryCard(
    property: CategoryCardProperty,
    aspectRatio: AspectRatioProperty,
    modifier: Modifier = Modifier,
) {
    // The whole card is the click target, so taps on the image, overlay or title all reach
    // property.link.onClick.
    Card(
        onClick = { property.link.onClick() },
        modifier = modifier,
        shape = MaterialTheme.getRfShape().card,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.getRfColors().card.container,
        ),
    ) {
        BoxWithConstraints {
            ConstraintLayout(
                modifier = Modifier,
            ) {
                // The image reference anchors the layout, and the overlay is pinned to it.
                val (imageRef, overlayRef) = createRefs()
                // The aspect ratio sets the image's height relative to its width, and Crop fills
                // that box, cutting off whatever part of the thumbnail overflows it.
                rfImage(
                    thumbnail = property.thumbnail,
                    modifier = Modifier
                        .applyAspectRatio(aspectRatio)
                        .constrainAs(imageRef) {},
                    contentScale = ContentScale.Crop,
                )
                // The gradient runs from the overlay colour at 40% opacity at the top to fully
                // transparent at the bottom, shading the area behind the title. The Surface's
                // transparent colour keeps it from covering the gradient.
                Surface(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(listOf(MaterialTheme.getRfColors().overlay.primary.copy(alpha = 0.4f), Color.Transparent)),
                        )
                        .constrainAs(overlayRef) {
                            // Linking all four edges to the image, with fillToConstraints on both
                            // dimensions, makes the overlay exactly as large as the image.
                            start.linkTo(imageRef.start)
                            end.linkTo(imageRef.end)
                            top.linkTo(imageRef.top)
                            bottom.linkTo(imageRef.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        },
                    color = Color.Transparent,
                ) {}
                // The title is a text resource and is resolved to a plain string before display.
                val text = property.title.asString()
                // With no constraints of its own, the text sits at the layout's top-start corner
                // over the shaded part, inset by the medium spacing.
                Text(
                    text = text,
                    modifier = Modifier.padding(MaterialTheme.getRfSpacing().medium),
                    color = MaterialTheme.getRfColors().overlay.onPrimary,
                    style = MaterialTheme.getRfTypography().bodyLarge,
                )
            }
        }
    }
}
