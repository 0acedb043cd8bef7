/*
 * Builds the content lambda for the playlist toggle's animated visibility. In the expanded state
 * it lays out one padded row with two parts: a fixed-width column that stacks the cover over the
 * playlist details, and the controls beside that column. Padding and column width come from the
 * animated dimensions each time the lambda composes, so the layout follows those values as they
 * change.
 */
package player.display

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import player.composition.LocalPlayerViewConfig
import app.progress.PlaybackState
import player.theme.playerSpacing

// Playlist toggle content; only the expanded player state renders anything.
internal fun playlistToggleContent(
    visibleState: PlaybackState.VisibleState,
    dimensions: PlayerAnimatedDimensions,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (visibleState is PlaybackState.VisibleState.ExpandedState) {
        // Vertical and horizontal padding are read separately from the dimensions, so the two can
        // animate independently.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.playerSpacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                vertical = dimensions.verticalPadding().value,
                horizontal = dimensions.horizontalPadding().value,
            ),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.width(dimensions.coverColumnWidth().value),
            ) {
                // Weight 1 with fill = false lets the cover box give up height so the details
                // below still fit, without forcing it to grow into spare space.
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier.weight(1f, fill = false),
                ) {
                    PlaylistCover(LocalPlayerViewConfig.current.playlistCover) {
                        PlaylistCoverImage(visibleState)
                    }
                    // Box children overlap, so this spacer does not push the cover down; it only
                    // keeps the box at least 52dp tall.
                    Spacer(modifier = Modifier.height(52.dp))
                }
                ExpandedPlaylistDetails(visibleState, dimensions)
            }
            // The controls sit to the right of the cover column, separated by the theme's item
            // spacing.
            ExpandedPlaylistControls(visibleState)
        }
    }
}
