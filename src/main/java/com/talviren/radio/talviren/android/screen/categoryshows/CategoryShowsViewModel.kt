/*
 * Loads the shows of one category and turns them into a screen state of Success, Loading or
 * Failure, and sends analytics for the screen view and for clicks on a show. The shows and a
 * three-second timer feed one MediatorLiveData. Each time either source emits, the state is
 * rebuilt from the latest value of both. A failed load counts as an empty list, so the timer
 * decides whether the empty list shows as Loading or as Failure.
 */
package com.talviren.radio.talviren.android.screen.categoryshows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import analytics.ScreenView
import com.talviren.domain.analytic.usecase.category.TrackCategoryShowsScreenUseCase
import com.talviren.domain.show.usecase.GetShowsByCategoryIdUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import logging.PluginLogger
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.analytic
import dto.CategoryShowsDto as CategoryShowDto
import dto.CategoryShowScreenDtoWrapper as CategoryShowsState

class CategoryShowsViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<CategoryShowsViewModel.ScreenParams, CategoryShowsViewModel.UseCases>(provider) {

    class UseCases @Inject constructor(
        val getShowsByCategoryId: GetShowsByCategoryIdUseCase,
        val trackCategoryShowsScreen: TrackCategoryShowsScreenUseCase
    )

    class ScreenParams(
        val highlightId: String,
        val trackingId: String?
    )

    private val screenParams get() = params

    /**
     * Built lazily, so the resources are read only when the first list of shows is mapped.
     */
    private val screenDtoMapper by lazy { CategoryShowDto.Mapper(context.resources) }

    /**
     * The flow is collected only while the LiveData is observed. Each emitted list is mapped to
     * DTOs before it is published.
     */
    private val showListLiveData: LiveData<List<CategoryShowDto>> = liveData {
        dependencies.getShowsByCategoryId(screenParams.highlightId)
            .catch {
                // On error the logged failure becomes an empty list. updateState then treats it
                // like no results: Loading before the timer fires, Failure after it.
                PluginLogger.error("Error while trying to load shows for current category.", it)
                emit(listOf())
            }
            .collect {
                emit(screenDtoMapper.map(it))
            }
    }

    // Turns true after 3 seconds, so that an empty list can then be shown as a timeout
    private val canShowTimeoutErrorLiveData: LiveData<Boolean> = liveData {
        // Emitting false at once gives updateState a non-null flag from the start. Without it, no
        // state at all would be published until the three seconds had passed.
        emit(false)
        delay(3000)
        emit(true)
    }

    val screenStateLiveData =
        MediatorLiveData<CategoryShowsState>().apply {
            // Each callback passes its new value along with the other source's current value, so
            // both paths reach the same decision in updateState.
            addSource(showListLiveData, ::onShowsChanged)
            addSource(canShowTimeoutErrorLiveData, ::onCanShowTimeoutErrorChanged)
        }
    val getScreenStateLiveData get() = screenStateLiveData

    private fun onShowsChanged(categoryShows: List<CategoryShowDto>?) {
        updateState(categoryShows, canShowTimeoutErrorLiveData.value)
    }

    private fun onCanShowTimeoutErrorChanged(canShowTimeoutError: Boolean?) {
        updateState(showListLiveData.value, canShowTimeoutError)
    }

    private fun updateState(categoryShows: List<CategoryShowDto>?, canShowTimeoutError: Boolean?) {
        // Nothing is published until both values exist. For example, an empty list at 1 s gives
        // Loading, and at 3 s the timer turns it into Failure. A non-empty list gives Success
        // whatever the timer holds.
        if (categoryShows != null && canShowTimeoutError != null) {
            screenStateLiveData.value = when (categoryShows.isNotEmpty()) {
                true -> CategoryShowsState.Success(categoryShows)
                false -> when (canShowTimeoutError) {
                    true -> CategoryShowsState.Failure
                    else -> CategoryShowsState.Loading
                }
            }
        }
    }

    fun onShowClicked(categoryShow: CategoryShowDto) {
        with(categoryShow) {
            // Copies the show's fields into the click event. The screen tracking id is wrapped
            // only when one was passed in the params.
            trackClick(
                title = title,
                radioImage = radioImage,
                productionImage = productionImage,
                releaseTitle = releaseTitle,
                description = description,
                level = level,
                zone = zone,
                componentType = component.type,
                screenTrackingId = screenParams.trackingId?.let { ScreenView.TrackingId(it) }
            )
        }
    }

    fun trackScreenView() {
        // The tracking call runs in a coroutine, so trackScreenView returns without waiting for it
        // to finish.
        launch {
            dependencies.trackCategoryShowsScreen.exec(
                TrackCategoryShowsScreenUseCase.CategoryAnalytic.ScreenView(
                    trackingId = screenParams.trackingId
                )
            )
        }
    }

    /**
     * Sends the click on a show of the category, with where the show stands in it and the screen it
     * is clicked on.
     */
    private fun trackClick(
        title: String,
        radioImage: String?,
        productionImage: String?,
        releaseTitle: String?,
        description: String?,
        level: Int,
        zone: String,
        componentType: String,
        screenTrackingId: ScreenView.TrackingId?,
    ) = track(
        analytic {
            amplitude {
                sendEvent {
                    name("a:mea_clic")
                    addProperty { key("nom_mea"); value(title) }
                    addProperty { key("visuel_radio"); value(radioImage) }
                    addProperty { key("visuel_production"); value(productionImage) }
                    addProperty { key("titre_sortie"); value(releaseTitle) }
                    addProperty { key("description"); value(description) }
                    // The position is sent as text, for example level 2 becomes "2".
                    addProperty { key("position_mea"); value(level.toString()) }
                    addProperty { key("zone"); value(zone) }
                    addProperty { key("type_composant"); value(componentType) }
                    // When the screen had no tracking id, a null value is passed for this key.
                    addProperty { key("ecran"); value(screenTrackingId?.id) }
                }
            }
        }
    )

    companion object
}
