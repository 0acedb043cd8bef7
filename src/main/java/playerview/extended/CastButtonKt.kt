package playerview.extended

import Eg.h_2
import V.C0_2
import V.L_2
import V.Z0_2
import androidx.compose.runtime.Composer
import V.z_2
import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.b0_2
import components.castIconButton
import components.contentColor
import components.playerColors
import app.player.theme.PlayerTheme

/**
 * Cast button of the extended player, colored after [theme].
 * Its state comes from a [CastButtonProvider] resolved from the current Koin scope.
 **/
@Suppress("LongMethod")
fun castButton(theme: PlayerTheme, modifier: Modifier, composer: Composer, changed: Int) {
    // Bits of changed record what the caller already knows about each parameter; dirty starts from
    // them and adds what this call checks itself.
    var dirty = changed
    val restartComposer = composer.g(212602866)
    // The low three bits belong to theme; they are only filled in here when the caller left them
    // unknown, 4 meaning changed and 2 meaning unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.R(theme)) 4 else 2) or changed
    }
    // When theme is known unchanged (low bits equal 2) and the composer allows skipping, the whole
    // body is skipped and the previous output kept.
    if ((dirty and 3) == 2 && restartComposer.h()) {
        restartComposer.J()
    } else {
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(212602866, dirty, -1,
                    "com.example.player.playerview.view.extended.CastButton (CastButton.android.kt:16)")
        }
        restartComposer.y(773894976)
        restartComposer.y(-492369756)
        // The coroutine scope is built once and remembered, so later passes reuse the same scope
        // instead of making a new one each time.
        var scopeHolder = restartComposer.z()
        val composerCompanion = Composer.a
        if (scopeHolder == composerCompanion.a()) {
            val createdScope = L_2.h(h_2.a, restartComposer)
            val canceller = z_2(createdScope)
            restartComposer.p(canceller)
            scopeHolder = canceller
        }
        restartComposer.Q()
        val coroutineScope = (scopeHolder as z_2).a()
        restartComposer.Q()
        val activity = restartComposer.C(b0_2.g()) as Activity
        restartComposer.y(-622351513)
        // The parameters lambda is rebuilt only when the scope or the activity instance differs
        // from the remembered one.
        val parametersChanged = restartComposer.B(coroutineScope) or restartComposer.B(activity)
        var parametersFactory = restartComposer.z()
        if (parametersChanged || parametersFactory == composerCompanion.a()) {
            parametersFactory = { provideParametersHolder(coroutineScope, activity) }
            restartComposer.p(parametersFactory)
        }
        val parameters = parametersFactory as () -> org.koin.core.parameter.ParametersHolder
        restartComposer.Q()
        restartComposer.y(414512006)
        val koinScope = xi.e_2.h(restartComposer, 0)
        val currentParameters = Z0_2.o(parameters, restartComposer, 0)
        restartComposer.y(855641119)
        // The provider is looked up again only when the Koin scope changes, so it keeps the same
        // instance and its uiModel flow across passes.
        val providerChanged = restartComposer.R(null) or restartComposer.R(koinScope)
        var provider = restartComposer.z()
        if (providerChanged || provider == composerCompanion.a()) {
            // Falls back to empty parameters when none are available
            provider = koinScope.d(CastButtonProvider::class, null) {
                // With no current parameters the lookup gets an empty parameter set instead of
                // failing.
                xi.a_2.a(currentParameters)?.invoke() ?: Ji.b_2.a()
            }
            restartComposer.p(provider)
        }
        restartComposer.Q()
        restartComposer.Q()
        // Reading the collected uiModel value ties this button to the provider's flow, so a new
        // model redraws it.
        val uiModel = Z0_2.b((provider as CastButtonProvider).uiModel, null, restartComposer, 0, 1).value as CastButtonUiModel
        val icon = uiModel.state
        val color = contentColor(playerColors(theme, restartComposer, dirty and 0xe), restartComposer, 0)
        // The button is disabled whenever the model carries no action.
        val enabled = uiModel.action != null
        restartComposer.y(-460987901)
        val uiModelChanged = restartComposer.R(uiModel)
        var onClick = restartComposer.z()
        // The click lambda is rebuilt for each new uiModel, so it always acts on the model that
        // was drawn.
        if (uiModelChanged || onClick == composerCompanion.a()) {
            onClick = { invokeDismissCallback(uiModel) }
            restartComposer.p(onClick)
        }
        val clickAction = onClick as () -> Unit
        restartComposer.Q()
        castIconButton(icon, null, color, 0.0f, 0L, enabled, clickAction, restartComposer, 0, 26)
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
    // The restart lambda reruns this function with the same arguments when only this scope needs
    // redrawing.
    val scope = restartComposer.j()
    if (scope != null) {
        scope.a { nextComposer, force -> castButtonRecompose(theme, modifier, changed, nextComposer, force) }
    }
}

private fun provideParametersHolder(coroutineScope: CoroutineScope, activity: Activity): org.koin.core.parameter.ParametersHolder {
    return Ji.b_2.b(coroutineScope, activity)
}

/**
 * A click with no action does nothing.
 */
private fun invokeDismissCallback(uiModel: CastButtonUiModel) {
    val action = uiModel.action
    if (action != null) {
        action.execute()
    }
}

private fun castButtonRecompose(theme: PlayerTheme, modifier: Modifier, changed: Int, composer: Composer, force: Int) {
    // Setting bit 1 of changed marks this call as a forced restart, and C0_2.a adjusts the flags
    // for it.
    castButton(theme, modifier, composer, C0_2.a(changed or 1))
}
