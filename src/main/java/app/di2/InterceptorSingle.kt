package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.PlaybackDataSource
import app.content.PlayerProvider

/**
 * PlaybackDataSource resolves the same PlayerProvider type that ContentListUpdaterSingle and CompositeSingle
 * also request.
 */
class InterceptorSingle : Function2<Scope, ParametersHolder, PlaybackDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackDataSource =
        PlaybackDataSource(playerProvider = scope.get<PlayerProvider>())
}
