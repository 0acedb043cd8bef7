/*
 * Provides the playlist view's title as a composable lambda: a fixed French label marked as a
 * heading.
 */
package player.display

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.player.theme.playerColors
import app.player.theme.primaryText

/**
 * Composable lambdas for the PlaylistView components.
 */
internal object PlaylistComposables {

    /**
     * Heading semantics let accessibility services treat this text as a section title when
     * navigating.
     */
    val playlistTitle: @Composable () -> Unit = {
        Text(
            text = "Liste de lecture",
            color = MaterialTheme.playerColors.primaryText,
            modifier = Modifier.semantics { heading() },
        )
    }
}
