package playerview.extended

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme2.ContentTheme
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import player.view.common.IconButton
import player.view.common.getThemedContentColor
import player.view.common.isDark

/**
 * Cast button of the extended player, colored after [theme].
 * Its state comes from a [CastButtonProvider] resolved from the current Koin scope.
 **/
@Composable
fun CastButton(theme: ContentTheme, modifier: Modifier = Modifier) {
    // The coroutine scope is remembered, so later passes reuse the same scope.
    val coroutineScope = rememberCoroutineScope()
    val activity = LocalContext.current as Activity
    val provider = koinInject<CastButtonProvider>(parameters = { parametersOf(coroutineScope, activity) })
    // Reading the collected uiModel ties this button to the provider's flow, so a new model
    // redraws it.
    val uiModel by provider.castButtonUiModel.collectAsState()
    IconButton(
        uiModel.icon,
        modifier,
        contentColor = getThemedContentColor(theme.isDark()),
        // The button is disabled whenever the model carries no action.
        enabled = uiModel.action != null,
        // A click with no action does nothing.
        onClick = { uiModel.action?.execute() },
    )
}
