/*
 * Collects, through constructor injection, every dependency of the listening history view model
 * except its coroutine scope, and keeps them as private fields. create adds the scope the caller
 * passes and builds the view model, handing each field over by named argument one for one. The
 * factory holds no other state, so it can be asked for view models any number of times.
 */
package un

import com.talviren.domain.history.usecase.DeleteListeningHistoryEntryUseCase
import com.talviren.domain.history.usecase.GetListeningHistoryUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.screen.history.presentation.ListeningHistoryUiTracker
import com.talviren.radio.talviren.android.screen.history.presentation.ListeningHistoryViewModel
import com.talviren.radio.talviren.android.screen.history.presentation.RichExpressionsFetcher
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import expression.ExpressionUpdatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import uimapper.UiMapperFactory

/** Builds the listening history's view model in the scope of the Android view model that hosts it. */
class ViewModelFactory @Inject constructor(
    private val navigator: AppNavigator,
    private val dispatchers: CoroutineDispatcherProvider,
    private val stateMachine: ListeningHistoryUiStateMachine,
    private val getListeningHistoryUseCase: GetListeningHistoryUseCase,
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase,
    private val playerPlayPauseAodUseCase: PlayerPlayPauseAodUseCase,
    private val deleteListeningHistoryEntryUseCase: DeleteListeningHistoryEntryUseCase,
    private val richExpressionsFetcher: RichExpressionsFetcher,
    private val tracker: ListeningHistoryUiTracker,
    private val uiMapperFactory: UiMapperFactory,
) {
    /**
     * Each call builds a new view model, but every view model receives the same injected
     * instances: the same state machine, tracker, mapper factory and use cases. Two view models
     * made by one factory therefore share those objects, and only the scope differs per call.
     */
    fun create(scope: CoroutineScope) = ListeningHistoryViewModel(
        coroutineScope = scope,
        navigator = navigator,
        dispatchers = dispatchers,
        stateMachine = stateMachine,
        getListeningHistoryUseCase = getListeningHistoryUseCase,
        getExpressionUpdatesUseCase = getExpressionUpdatesUseCase,
        getPlayerStateEntityUseCase = getPlayerStateEntityUseCase,
        playerPlayPauseAodUseCase = playerPlayPauseAodUseCase,
        deleteListeningHistoryEntryUseCase = deleteListeningHistoryEntryUseCase,
        richExpressionsFetcher = richExpressionsFetcher,
        tracker = tracker,
        uiMapperFactory = uiMapperFactory,
    )
}
