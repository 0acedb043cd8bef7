package app.playlist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.theme.itemSpacing
import app.player.theme.playerSpacing

/**
 * Both lambdas have the same body: each ignores the item scope and draws a Spacer sized by the
 * theme's itemSpacing.
 */
object PlaylistListComposables {
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(MaterialTheme.playerSpacing.itemSpacing))
    }
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(MaterialTheme.playerSpacing.itemSpacing))
    }
}
