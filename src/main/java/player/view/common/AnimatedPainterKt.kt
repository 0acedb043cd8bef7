/*
 * Builds a Compose painter that plays an animated vector drawable, chosen by ActionType, once from
 * start to end.
 */
package player.view.common

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import app.di15.ActionType
import com.talviren.player.R

@Composable
fun getAnimatedPainter(drawableResource: ActionType): Painter {
    val image = AnimatedImageVector
        .animatedVectorResource(id = getDrawableId(drawableResource))
    // atEnd starts false, and the effect keyed on Unit sets it to true only once after the first
    // composition, so the painter animates a single time each time it enters composition.
    var atEnd by remember { mutableStateOf(false) }
    val painter = rememberAnimatedVectorPainter(image, atEnd)
    LaunchedEffect(key1 = Unit) {
        atEnd = true
    }
    return painter
}

/**
 * Only PlaylistPlaying and CastConnecting have animated drawables; any other ActionType throws
 * IllegalArgumentException.
 */
@Composable
private fun getDrawableId(drawableResource: ActionType) = when (drawableResource) {
    ActionType.PlaylistPlaying -> R.drawable.avd_anim_queuelist_playing
    ActionType.CastConnecting -> R.drawable.avd_anim_cast_connecting
    else -> throw IllegalArgumentException("Animated Drawable not supported")
}
