package app.di15

import app.di.BottomSheetViewModel
import app.enums.PlayerController
import app.modules.Monitor
import app.player.sheet.BottomSheetReducer
import app.player.ui3.StateUiMapper
import app.playback.PlayerStandByUseCase
import app.playback.PlayerStateObserver
import app.playback.StandByRecorder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BottomSheetViewModel from eight scoped dependencies, including PlayerViewScope, so it can
 * only be created where that resolves.
 */
class PlaybackFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {

        // PlayerController, Monitor and PlayerViewScope are the same types the PlayerViewModel
        // factories resolve; shared registrations affect both view models.
        return BottomSheetViewModel(
            transition = scope.get<PlayerStandByUseCase>(),
            callbacks = scope.get<BottomSheetReducer>(),
            profile = scope.get<PlayerController>(),
            error = scope.get<PlayerStateObserver>(),
            results = scope.get<StandByRecorder>(),
            source = scope.get<PlayerViewScope>(),
            boundary = scope.get<Monitor>(),
            broker = scope.get<StateUiMapper>(),
        )
    }
}
