/*
 * Draws a logo image inside a card with two painted layers. The card's own background comes from
 * the model's Background, either a gradient or a vertical blend of one solid color. An inner box,
 * inset by borderWidth, paints the background again, so the outer layer shows only as a thin ring
 * around it. The image is then padded so that its total inset from the card edge equals
 * logoPadding.
 */
package player.display

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.progress.Background
import app.progress.LogoUiModel
import app.player.theme.playerShape
import player.view.common.blendWithBase
import player.view.common.blendWithSurface
import player.view.common.gradientBackground
import player.view.common.paintBackground
import player.view.common.toColor
import player.view.common.toColors

/**
 * Used both as the inner box's inset and subtracted from the image padding, so changing it alters
 * the ring without moving the image.
 */
private val borderWidth = 1.dp

@Composable
fun PlayerLogo(
	uiModel: LogoUiModel,
	modifier: Modifier = Modifier
) {
	val shape = MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerSizeS)
	val logoPadding = 3.dp

	// Clipping before the background makes the painted layer follow the rounded shape, and the
	// transparent container lets that layer show through.
	Card(
		modifier = modifier.clip(shape).applyLogoBackground(background = uiModel.background),
		shape = shape,
		colors = CardDefaults.cardColors(containerColor = Color.Transparent),
	) {

		Box(
			modifier = Modifier
				.padding(borderWidth)
				.clip(shape)
				.logoContentBackground(background = uiModel.background),
			contentAlignment = Alignment.Center
		) {

			// The image gets 3 − 1 = 2 dp of padding on top of the box's 1 dp inset, so it sits 3
			// dp from the card edge.
			PlayerImageFromUrl(
				url = uiModel.url,
				shape = shape,
				modifier = Modifier
					.fillMaxSize()
					.padding(logoPadding - borderWidth)
			)
		}
	}
}

@Composable
private fun Modifier.logoContentBackground(background: Background): Modifier =
	this.paintBackground(paintUiModel = background)

/**
 * This when has no else branch, so it compiles only while Gradient and Solid cover every kind of
 * Background.
 */
private fun Modifier.applyLogoBackground(
	background: Background,
): Modifier =
	when (background) {
		is Background.Gradient -> this.gradientBackground(colors = background.colors.toColors())
		is Background.Solid -> this.verticalNuancedGradient(colorValue = background.color.toColor())
	}

/**
 * The brush runs from top to bottom with three stops: a base-blended tint, the raw color in the
 * middle, and a surface-blended tint.
 */
fun Modifier.verticalNuancedGradient(colorValue: Color): Modifier =
	this.background(
		brush = Brush.verticalGradient(
			colors = listOf(
				colorValue.blendWithBase(),
				colorValue,
				colorValue.blendWithSurface(),
			)
		)
	)
