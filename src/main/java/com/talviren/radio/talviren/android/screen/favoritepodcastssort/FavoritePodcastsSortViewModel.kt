/*
 * Backs a screen for choosing how favorite shows are ordered. uiData maps each order emitted by
 * the get-order use case into a UI model, passing this view model in as the handler for the sort
 * actions. Choosing a label maps it to a stored preference and saves it. On success it fires the
 * empty event and tracks the choice; on failure it posts a generic error snackbar. Dismissing
 * fires the same empty event.
 */
package com.talviren.radio.talviren.android.screen.favoritepodcastssort

import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.favoritepodcastssort.model.FavoritePodcastSortUiModel
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.domain.favorite.usecase.GetFavoriteShowOrderUseCase
import favoriteorder.SaveFavoriteShowOrderUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext
import result.DataResult
import sortactions.FavoritePodcastsSortActions

class FavoritePodcastsSortViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any?, FavoritePodcastsSortViewModel.Dependencies>(provider),
    FavoritePodcastsSortActions {

    /**
     * Fired both after a successful save and on dismissal, so observers get the same signal in
     * both cases.
     */
    private val emptyEvent = MutableLiveEmptyEvent()
    val emptyEventLiveData get() = emptyEvent.liveData

    val uiData = asLiveData {
        dependencies.getFavoriteShowOrder().collect { emit(dependencies.favoritePodcastSortUiMapper.toFavoritePodcastSortUiModel(it, this@FavoritePodcastsSortViewModel)) }
    }

    override fun onItemClicked(label: String) {
        launch {
            // The label becomes the preference entity once, and that same value is both saved and
            // reported in the analytics event.
            val sortOrder = dependencies.favoritePodcastSortUiMapper.toUserPreferenceEntity(label)
            dependencies
                .saveFavoriteShowOrder(sortOrder)
                .collect {
                    when (it) {
                        is DataResult.Success -> {
                            // Wrapped in withContext, so the collector waits for the event to fire
                            // before the tracking call is started.
                            withContext(coroutineDispatcherProvider.default) { emptyEvent.fire() }

                            launchOnDefault {
                                dependencies
                                    .trackLibraryScreen(TrackLibraryScreenUseCase.LibraryAnalytic.FavoriteShowsSortChoiceClick(sortOrder))
                            }
                        }

                        is DataResult.Loading -> {
                            // nothing to do
                        }

                        is DataResult.Failure,
                        is DataResult.Error,
                        -> {
                            // Failure and Error share one message from app resources; their
                            // details are not shown to the user.
                            snackContentUiModelLiveEvent.post(
                                SnackContentUiModel.WithoutAction(
                                    applicationContext.getString(R.string.snackbar_default_error_message),
                                ),
                            )
                        }
                    }
                }
        }
    }

    override fun onDismissed() {
        emptyEvent.fire()
    }

    class Dependencies @Inject constructor(
        val saveFavoriteShowOrder: SaveFavoriteShowOrderUseCase,
        val getFavoriteShowOrder: GetFavoriteShowOrderUseCase,
        val favoritePodcastSortUiMapper: FavoritePodcastSortUiModel.Mapper,
        val trackLibraryScreen: TrackLibraryScreenUseCase,
    )
}
