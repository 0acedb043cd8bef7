/*
 * Supplies PlaybackSpeedUseCase to Koin from the speed repository and StreamWindowPolicy.
 */
package app.playback

import domain.PlaybackSpeedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaybackSpeedUseCase, combining the PlaybackSpeedRepository with StreamWindowPolicy.
 */
class PlaybackSpeedUseCaseProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // store holds the PlaybackSpeedRepository, the same type ContentListTypeProvider passes to
        // ContentListType.
        val store = scope.get<PlaybackSpeedRepository>(PlaybackSpeedRepository::class, null, null)
        // checker holds StreamWindowPolicy, which is passed second.
        val checker = scope.get<StreamWindowPolicy>(StreamWindowPolicy::class, null, null)
        // StreamWindowPolicy is shared with the live-edge providers through the same scope lookup.
        return PlaybackSpeedUseCase(store, checker)
    }
}
