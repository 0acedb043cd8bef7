package player.display

import G0.r
import androidx.compose.material3.MaterialTheme
import T.b
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import theme.getPlayerColors

/**
 * Composable lambdas for the PlaylistView components.
 */
internal object PlaylistComposables {

    /**
     * Fixed French title in the player's primary text color, with semantics attached for
     * accessibility.
     */
    val playlistTitle: @Composable () -> Unit = {
        b(
            text = "Liste de lecture",
            color = MaterialTheme.getPlayerColors.primaryText,
            modifier = Modifier.semantics { r() },
        )
    }
}
