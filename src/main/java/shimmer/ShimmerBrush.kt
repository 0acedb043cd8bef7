/*
 * Returns a gradient brush whose stops slide along a diagonal; reading the animated offset during
 * composition recomposes the caller every frame.
 */
package shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * One sweep lasts 1.2 seconds, then restarts.
 */
private const val SHIMMER_DURATION_MS = 1200
/**
 * Each sweep moves the gradient from (-1000,-1000)-(0,0) to (0,0)-(1000,1000), in pixels.
 */
private const val SHIMMER_TRAVEL_PX = 1000f

/**
 * The fill of loading placeholders: a light band sweeping diagonally, over and over, across a
 * translucent grey.
 */
@Composable
fun shimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Linear easing with Restart keeps the band at constant speed and snaps it back instead of
    // reversing.
    val travel by transition.animateFloat(
        initialValue = 0f,
        targetValue = SHIMMER_TRAVEL_PX,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = SHIMMER_DURATION_MS, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmerTravel",
    )
    // Beyond the fixed 1000-pixel span, the default clamp tile mode extends the 0.6-alpha end
    // colour.
    return Brush.linearGradient(
        colors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f),
        ),
        start = Offset(travel - SHIMMER_TRAVEL_PX, travel - SHIMMER_TRAVEL_PX),
        end = Offset(travel, travel),
    )
}
