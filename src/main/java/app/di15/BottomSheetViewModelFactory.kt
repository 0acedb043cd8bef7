/*
 * Koin definition function, internal to its module, whose eight unqualified lookups bind by
 * parameter name, so the names decide where each value lands: stateMachine receives the
 * BottomSheetReducer, selectStandBy the StandByRecorder, updateThreeDotsBottomSheetUseCase the
 * PlayerStateObserver and bottomSheetUiModelMapper the StateUiMapper.
 */
package app.di15

import app.di.BottomSheetViewModel
import app.enums.PlayerController
import app.modules.Monitor
import app.player.sheet.BottomSheetReducer
import app.player.ui3.StateUiMapper
import app.playback.PlayerStandByUseCase
import app.playback.PlayerStateObserver
import app.playback.StandByRecorder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BottomSheetViewModel from eight scoped dependencies, including PlayerViewScope, so it can
 * only be created where that resolves.
 */
internal class BottomSheetViewModelFactory : Function2<Scope, ParametersHolder, BottomSheetViewModel> {

    /**
     * Params are never read; all eight values come from the scope, and a rename of a constructor
     * parameter fails to compile here rather than silently swapping values.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BottomSheetViewModel {

        // PlayerController, Monitor and PlayerViewScope are the same types the PlayerViewModel
        // factories resolve; shared registrations affect both view models.
        return BottomSheetViewModel(
            observeStandByList = scope.get<PlayerStandByUseCase>(),
            stateMachine = scope.get<BottomSheetReducer>(),
            player = scope.get<PlayerController>(),
            updateThreeDotsBottomSheetUseCase = scope.get<PlayerStateObserver>(),
            selectStandBy = scope.get<StandByRecorder>(),
            scope = scope.get<PlayerViewScope>(),
            tracker = scope.get<Monitor>(),
            bottomSheetUiModelMapper = scope.get<StateUiMapper>(),
        )
    }
}
