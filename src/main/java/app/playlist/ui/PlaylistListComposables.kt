package app.playlist.ui

import D.P_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.player.theme.getPlayerSpacing

/**
 * Both lambdas have the same body: each ignores the item scope and changed flags and passes a
 * Modifier sized by the theme's itemSpacing to P_2.a.
 */
object PlaylistListComposables {
    val `lambda-1` = composableLambdaInstance(
        -526118188,
        false,
    ) { _: LazyItemScope, composer: Composer, _: Int ->
        P_2.a(t_2.i(Modifier, getPlayerSpacing(MaterialTheme.a, composer, MaterialTheme.b).itemSpacing), composer, 0)
    }
    val `lambda-2` = composableLambdaInstance(
        2056969080,
        false,
    ) { _: LazyItemScope, composer: Composer, _: Int ->
        P_2.a(t_2.i(Modifier, getPlayerSpacing(MaterialTheme.a, composer, MaterialTheme.b).itemSpacing), composer, 0)
    }
}
