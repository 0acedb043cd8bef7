/*
 * Koin definition that resolves the unqualified PlayerProvider binding and hands it to
 * ContentListUpdater as playerProvider; a missing binding throws at creation.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.ContentListUpdater
import app.content.PlayerProvider

/**
 * ContentListUpdater depends only on PlayerProvider, and the params holder is unused.
 */
class ContentListUpdaterSingle : Function2<Scope, ParametersHolder, ContentListUpdater> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentListUpdater =
        ContentListUpdater(playerProvider = scope.get<PlayerProvider>())
}
