/*
 * Draws the compact player's text block: a scrolling title, a scrolling subtitle, a small gap and
 * a thin progress bar. The text colour comes from the theme in actionTitles, and the bar's colours
 * come from the seekbar's own theme. The bar's fill fraction comes from seekbarProgress.
 */
package player.sticky

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.player.theme.body
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.small
import app.player.theme.title
import app.progress.PlaybackState
import app.progress.ProgressState
import player.view.common.MarqueeText
import player.view.common.getThemedContentColor
import player.view.common.isDark

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StickyInformationArea(
    content: PlaybackState.VisibleState.ExpandedState.ReducedState,
) {
    Column {
        // One colour is picked from whether the theme is dark and shared by both text rows.
        val textColor = getThemedContentColor(content.actionTitles.theme.isDark())

        MarqueeText(
            text = content.actionTitles.title,
            style = MaterialTheme.playerTypography.title,
            color = textColor,
        )
        // A missing subtitle becomes an empty string, so the row is still drawn and the layout
        // height stays the same.
        MarqueeText(
            text = content.actionTitles.subTitle ?: "",
            style = MaterialTheme.playerTypography.body,
            color = textColor,
        )

        Spacer(Modifier.height(MaterialTheme.playerSpacing.small))

        StickySeekbar(seekbar = content.seekbar)
    }
}

@Composable
private fun StickySeekbar(seekbar: ProgressState) {
    // An Empty seekbar draws nothing, so only the spacer sits below the text.
    when (seekbar) {
        is ProgressState.Full -> {
            // Both colours share one base; the fill is drawn more opaque than the track so it
            // stands out against it.
            val progressForegroundColor =
                getThemedContentColor(seekbar.theme.isDark()).copy(alpha = 0.7f)
            val progressBackgroundColor =
                getThemedContentColor(seekbar.theme.isDark()).copy(alpha = 0.4f)
            // clearAndSetSemantics with an empty block removes the bar from the accessibility
            // tree.
            LinearProgressIndicator(
                progress = { seekbarProgress(seekbar) },
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .fillMaxWidth(),
                color = progressForegroundColor,
                trackColor = progressBackgroundColor,
                strokeCap = StrokeCap.Round,
            )
        }

        is ProgressState.Empty -> Unit
    }
}

/**
 * Gives the filled fraction as progress divided by end; for example, progress 30 and end 120 give
 * 0.25.
 */
private fun seekbarProgress(seekbar: ProgressState.Full): Float {
    val progress = seekbar.progress.toFloat() / seekbar.end.toFloat()
    // 0 / 0 gives NaN; show an empty bar instead.
    return if (progress.isNaN()) 0f else progress
}
