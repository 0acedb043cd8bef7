/*
 * Renders a linear progress bar from a ProgressState: RfLinearProgress picks a determined or
 * undetermined branch, and both branches share the same colour lookup and the same rounded,
 * transparent wrapper. The progress colour follows the highlighted flag, which defaults to the
 * theme's isProgressHighlighted value, while the track colour comes from the theme's neutral track
 * colour passed through o(0.4f).
 */
package app.progress2

import T.N1_2
import androidx.compose.material3.MaterialTheme
import T.j1_2
import app.shape.getAppShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import n0.W1_2
import androidx.compose.ui.graphics.Color
import progress.ProgressState
import theme.getAppColors
import unnamed.isProgressHighlighted

@Composable
private fun GetColorizedProgress(progress: Float, color: Color, trackColor: Color, modifier: Modifier) {
    LinearProgressRoundedBox(modifier) {
        // The progress value is wrapped in a lambda remembered per progress, so one instance is
        // reused until the value changes, for example from 0.3f to 0.5f.
        j1_2.d(remember(progress) { { progress } },
            color = color,
            trackColor = trackColor, strokeCap = W1_2.b.b())
    }
}

@Composable
private fun GetUndeterminedColorizedProgress(color: Color, trackColor: Color, modifier: Modifier) {
    LinearProgressRoundedBox(modifier) {
        j1_2.c(
            color = color,
            trackColor = trackColor, strokeCap = W1_2.b.b())
    }
}

@Composable
private fun LinearProgressRoundedBox(modifier: Modifier, content: @Composable () -> Unit) {
    // The wrapper applies the app's rounded shape with a transparent colour, so it adds no visible
    // fill of its own behind the bar.
    N1_2.a(
        modifier,
        shape = MaterialTheme.getAppShape().rounded,
        color = Color.Transparent,
        content = content)
}

@Composable
fun RfLinearProgress(
    uiModel: ProgressState,
    highlighted: Boolean = MaterialTheme.isProgressHighlighted(),
    modifier: Modifier = Modifier,
) {
    // Only the Determined branch carries a progress value; the Undetermined branch passes colours
    // alone.
    when (uiModel) {
        is ProgressState.Determined -> GetColorizedProgress(uiModel.progress, getProgressColor(highlighted), getTrackColor(), modifier)
        is ProgressState.Undetermined -> GetUndeterminedColorizedProgress(getProgressColor(highlighted), getTrackColor(), modifier)
    }
}

@Composable
private fun getProgressColor(highlighted: Boolean) = if (highlighted) {
    MaterialTheme.getAppColors().content.highlight.main
} else {
    MaterialTheme.getAppColors().content.progress
}

@Composable
private fun getTrackColor() = MaterialTheme.getAppColors().neutral.track.o(0.4f)
