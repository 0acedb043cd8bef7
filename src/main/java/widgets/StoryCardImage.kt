package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.shape.appShapes
import app.theme.space.appSpacing
import cyvivex.ImageType
import app.ui.model.ImageShape
import app.ui.model.ImageShape.RoundWithProgress.Progress
import app.ui.model.ImageUiModel
import appearance.isDarkTheme
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.koin.compose.koinInject
import theme.appColors
import kotlin.time.Duration.Companion.milliseconds

@Composable
private fun progressCardImage(
    progress: ImageShape.RoundWithProgress,
    modifier: Modifier = Modifier,
    shapeModifier: Modifier,
    isDark: Boolean = MaterialTheme.isDarkTheme,
) {
    // Starts at 0, so the ring is empty until the first tick of animateProgress.
    val progressState = remember(progress.progress) {
        mutableStateOf(0f)
    }
    val clock = koinInject<ComposeScope>()
    // Keyed on the progress, so the loop restarts when the progress changes and is cancelled when it
    // leaves.
    LaunchedEffect(progress.progress) {
        animateProgress(
            progressValue = progressState,
            progress = progress.progress,
            clock = clock
        )
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // The inset keeps the image inside the ring drawn by the indicator, which fills the whole
        // box.
        scaledImage(
            imageModel = progress,
            modifier = Modifier
                .padding(MaterialTheme.appSpacing.imageInset)
                .then(shapeModifier),
        )
        CircularProgressIndicator(
            progress = { progressState.value },
            modifier = Modifier
                .fillMaxSize()
                .then(shapeModifier),
            color = progressColor(isDark = isDark),
            strokeWidth = 3.dp,
            trackColor = MaterialTheme.appColors.progress.track.copy(alpha = 0.4f),
            strokeCap = StrokeCap.Round
        )
    }
}

@Composable
fun shapeImage(
    uiModel: ImageShape,
    dynamicShape: CornerBasedShape,
    modifier: Modifier = Modifier,
    isDark: Boolean = MaterialTheme.isDarkTheme,
    isOverlay: Boolean = false
) {
    // Resolved before the when, so every branch except Free shares the same clip and aspect ratio.
    val modifierShape = uiModel.resolveImageShape(
        shape = dynamicShape,
        isOverlay = isOverlay
    )
    when (uiModel) {
        is ImageShape.Rectangle, is ImageShape.Round -> scaledImage(imageModel = uiModel, modifier = modifier.then(modifierShape))
        is ImageShape.RoundWithProgress -> progressCardImage(
            progress = uiModel,
            modifier = modifier,
            shapeModifier = modifierShape,
            isDark = isDark,
        )
        is ImageShape.Free -> AppImage(uiModel.imageUiModel, modifier)
    }
}

/**
 * Composable to display a scaled image based on the provided [imageModel].
 *
 * @param imageModel The [ImageShape] whose image is displayed.
 * @param modifier The [Modifier] for the [AppImage] composable.
 */
@Composable
private fun scaledImage(imageModel: ImageShape, modifier: Modifier = Modifier) {
    AppImage(imageModel.imageUiModel, modifier)
}

/**
 * Clips to [shape] and applies the aspect ratio of [imageType]
 *
 * @param imageType ImageType providing the aspect ratio
 * @param shape Shape to apply
 * @return Modifier
 */
private fun Modifier.withImageShape(
    imageType: ImageType,
    shape: CornerBasedShape,
    isOverlay: Boolean,
): Modifier =
    clip(shape).aspectRatio(imageType.aspectRatio, isOverlay)

/**
 * Resolves the shape modifier of the image of this ImageShape
 *
 */
@Composable
private fun ImageShape.resolveImageShape(shape: CornerBasedShape, isOverlay: Boolean = false): Modifier {
    val resolvedShape = if (this is ImageShape.Rectangle) {
        when (this.radius) {
            ImageShape.Rectangle.Radius.FULL -> MaterialTheme.appShapes.full
            ImageShape.Rectangle.Radius.DYNAMIC -> shape
            ImageShape.Rectangle.Radius.NONE -> MaterialTheme.appShapes.none
        }
    } else {
        // Round and progress shapes are always fully rounded; only Rectangle honours its radius.
        MaterialTheme.appShapes.full
    }
    val imageType = when (val imageModel = this.imageUiModel) {
        is ImageUiModel.Remote -> imageModel.imageType
        is ImageUiModel.Resource -> null
        is ImageUiModel.None -> null
    }
    // Only remote images carry an ImageType, so resource and empty images get a plain Modifier,
    // with neither clipping nor aspect ratio.
    return imageType?.let { Modifier.withImageShape(it, resolvedShape, isOverlay) } ?: Modifier
}

@Composable
private fun progressColor(isDark: Boolean): Color {
    return if (isDark) {
        MaterialTheme.appColors.progress.onDark
    } else {
        MaterialTheme.appColors.progress.onLight
    }
}

private fun Progress.progressFraction(clock: Clock): Float =
    ((clock.now() - startInstant) / duration).toFloat()

private fun Progress.endInstant(): Instant = startInstant + duration

/**
 * Updates [progressValue] every 100 ms until the end of [progress] is reached.
 */
private suspend fun animateProgress(
    progressValue: MutableState<Float>,
    progress: Progress,
    clock: ComposeScope
) {
    var progressFraction: Float
    // Polls until the end instant, about ten updates per second; when the loop exits, the state
    // is set to full.
    while (clock.now() < progress.endInstant()) {
        progressFraction = progress.progressFraction(clock)
        progressValue.value = progressFraction
        delay(100.milliseconds)
    }
    progressValue.value = 1f
}
