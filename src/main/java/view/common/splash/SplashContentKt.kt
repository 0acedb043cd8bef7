/*
 * Draws an animated splash screen: a horizontal gradient with a blue radial overlay, a logo that
 * keeps growing and springing back, white rings that expand behind it, and a label that fades in
 * once loading is reported. SplashContent owns two flags, and the logo animation's finish callback
 * flips them, so each finished animation starts the next one and the ripple flag follows the logo
 * phase. A launched effect starts the first growth. The ripple keeps its animatables only while it
 * is visible, so each visible phase restarts the waves from their smallest size.
 */
package view.common.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import image.SourceImage
import imagesource.ImageSource
import kotlinx.coroutines.delay
import state.SplashState
import view.R
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private val gradientColorOne = Color(0xFFEA4D92)
private val gradientColorTwo = Color(0xFFCA6C77)
private val gradientColorThree = Color(0xFFE08963)
private val gradientColorFour = Color(0xFF1642F2)
private val logoSize = 80.dp
private val waveEasing = CubicBezierEasing(0.0f, 0.57f, 0.58f, 1.0f)
private val waveSize = 375.dp
private val waveDuration: Duration = 2.toDuration(DurationUnit.SECONDS)
/**
 * Wave i waits i × 500 ms, so the three waves start at 0, 500 and 1000 ms. Each runs 2000 ms, so
 * the last ends at 3000 ms, inside the 3400 ms logo growth.
 */
private val waveDelay: Duration = 500.toDuration(DurationUnit.MILLISECONDS)
private val logoDuration: Duration = 3.4.toDuration(DurationUnit.SECONDS)

@Composable
fun SplashContent(state: SplashState) {
    // Starts false, so the first frame shows scale 1.0; setting it to true in the effect below is
    // what starts the cycle.
    var logoExpanded by remember { mutableStateOf(false) }
    var rippleVisible by remember { mutableStateOf(false) }
    // Toggles the logo between growing and settling back; the ripple is shown
    // while the logo grows, from the second growth on.
    val logoScale by getLogoStateAnim(
        expanded = logoExpanded,
        finishedListener = {
            rippleVisible = !logoExpanded
            logoExpanded = !logoExpanded
        },
    )
    // Children draw in order, so the logo sits above the rings and the label above both.
    GradientBox(
        background = createHorizontalBrush(),
        overlay = createRadialBrush(),
    ) {
        RippleAnimation(visible = rippleVisible)
        Logo(scale = logoScale)
        LongLoadingLabel(state = state)
    }
    // Keyed on Unit, so this runs once when SplashContent enters composition; after that only the
    // finish callback changes the flags.
    LaunchedEffect(Unit) {
        logoExpanded = true
    }
}

@Composable
private fun GradientBox(
    background: Brush,
    overlay: Brush,
    content: @Composable BoxScope.() -> Unit,
) {
    // The background brush fills the box, then the Canvas paints the overlay over the same area
    // before the content is drawn.
    Box(modifier = Modifier.background(background).fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(brush = overlay)
        }
        content()
    }
}

@Composable
private fun BoxScope.LongLoadingLabel(state: SplashState) {
    var labelVisible by remember { mutableStateOf(false) }
    // Once the state has been Loading, labelVisible stays true even if the state later changes,
    // because nothing resets it.
    if (state is SplashState.Loading) {
        LaunchedEffect(Unit) {
            labelVisible = true
        }
    }
    // The very low spring stiffness makes the fade-in slow.
    AnimatedVisibility(
        visible = labelVisible,
        enter = fadeIn(animationSpec = spring(stiffness = 50.0f)),
        modifier = Modifier.padding(bottom = 48.dp).align(Alignment.BottomCenter),
    ) {
        Text(text = stringResource(R.string.splash_long_loading))
    }
}

@Composable
private fun BoxScope.Logo(scale: Float) {
    SourceImage(
        ImageSource.Resource("logo_box_white_rounded.xml", null),
        Modifier.size(logoSize).scale(scale).align(Alignment.Center),
    )
}

@Composable
private fun getLogoStateAnim(
    expanded: Boolean,
    finishedListener: ((Float) -> Unit)? = null,
): State<Float> = animateFloatAsState(
    targetValue = if (expanded) 1.2f else 1.0f,
    animationSpec = if (expanded) {
        // 3.4 s converts to 3400 ms, and linear easing gives a steady swell from 1.0 to 1.2.
        tween(logoDuration.toInt(DurationUnit.MILLISECONDS), easing = LinearEasing)
    } else {
        // A damping ratio below 1 lets the scale overshoot past 1.0 and bounce; the finish
        // callback fires only after it settles.
        spring(dampingRatio = 0.3f, stiffness = 1000.0f)
    },
    finishedListener = finishedListener,
)

@Composable
private fun BoxScope.RippleAnimation(visible: Boolean) {
    // When visible turns false, the remembered animatables leave composition. The next time it is
    // true, new ones start at 0.05, so each growth phase replays the waves.
    if (visible) {
        val waves = listOf(getCircleAnimatable(), getCircleAnimatable(), getCircleAnimatable())
        setUpWaveAnimation(waves)
        waves.forEachIndexed { _, wave ->
            Wave(wave)
        }
    }
}

@Composable
private fun BoxScope.Wave(animatable: Animatable<Float, AnimationVector1D>) {
    // Size and border alpha both come from the animated value. At 0.05 the ring is about 19 dp
    // across and fully opaque; at 1.0 it is 375 dp across and its border is transparent.
    Card(
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(3.dp, Color.White.copy(alpha = 1.0f - animatable.value)),
        modifier = Modifier.size(waveSize).align(Alignment.Center).scale(animatable.value),
    ) {}
}

@Composable
private fun setUpWaveAnimation(waves: List<Animatable<Float, AnimationVector1D>>) {
    waves.forEachIndexed { index, wave ->
        LaunchedEffect(Unit) {
            // Staggers the waves so they start one after another
            delay(index * waveDelay.toLong(DurationUnit.MILLISECONDS))
            // Each wave scales from 0.05 to 1.0 over 2000 ms; the easing moves fast at first and
            // slows toward the end.
            wave.animateTo(
                targetValue = 1.0f,
                animationSpec = tween(waveDuration.toInt(DurationUnit.MILLISECONDS), easing = waveEasing),
            )
        }
    }
}

@Composable
private fun getCircleAnimatable(): Animatable<Float, AnimationVector1D> = remember { Animatable(0.05f) }

/**
 * The infinite x puts the center at the right edge, just below the top. The gradient stays
 * transparent out to 1750 px (a quarter of the 7000 px radius) and then blends to blue.
 */
private fun createRadialBrush(): Brush = Brush.radialGradient(
    0.0f to Color.Transparent,
    0.25f to Color.Transparent,
    1.0f to gradientColorFour,
    center = Offset(Float.POSITIVE_INFINITY, 0.01f),
    radius = 7000.0f,
)

/**
 * The three colours are spread evenly from left to right beneath the radial overlay.
 */
private fun createHorizontalBrush(): Brush = Brush.horizontalGradient(
    listOf(gradientColorOne, gradientColorTwo, gradientColorThree),
)
