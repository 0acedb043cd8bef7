/*
 * Supplies MediaPlaybackHandler to Koin from ContentListType and ReportEventUseCase in the scope;
 * the parameters are unused.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaPlaybackHandler. ContentListType comes from ContentListTypeProvider.
 */
class MediaPlaybackHandlerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Resolving this pulls in the whole ContentListType graph, including the URL
        // resolver and ad check.
        val gateway = scope.get<ContentListType>(ContentListType::class, null, null)
        // ReportEventUseCase is resolved only after ContentListType, so a failure anywhere in the
        // ContentListType graph surfaces first.
        val reportEventUseCase = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        return MediaPlaybackHandler(gateway, reportEventUseCase)
    }
}
