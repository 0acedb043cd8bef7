/*
 * Drives the browse screen by building its item list from brands, categories and a music-category
 * flag, and by turning brand or category taps into navigation events. The item list comes from
 * three combined flows, and the item mapper runs again each time one of them emits. A tap first
 * looks for a fixed template id and otherwise falls back to a show-list screen. All collaborators
 * come through the nested dependency holder, which is reached as `dependencies` from the base
 * class.
 */
package com.talviren.radio.talviren.android.screen.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.talviren.domain.analytic.usecase.TrackBrowseScreenUseCase
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.brand.usecase.GetBrowseBrandsUseCase
import com.talviren.domain.category.usecase.GetCategoriesUseCase
import com.talviren.domain.category.usecase.IsMusicCategoryEnabledUseCase
import com.talviren.radio.talviren.android.screen.alphabeticalshows.parent.navigation.NavigationAlphabeticalShowsDto
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.browse.data.BrowseItemsMapper
import com.talviren.radio.talviren.android.screen.browse.data.dto.BrowseItemDto
import com.talviren.radio.talviren.android.screen.categoryshows.navigation.NavigationCategoryShowsDto
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplateDto
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import event.BrowseEvent
import navigation.NavigationRequest
import navigation.Transition
import livedata.SingleLiveEvent
import flowutils.unwrap

class BrowseViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any, BrowseViewModel.BrowseDependencies>(provider) {

    /**
     * The click handlers post to this with postValue, so they may be called from any thread; the
     * screen observes it to navigate.
     */
    val navigationEvents = SingleLiveEvent<BrowseEvent>()

    val resultLiveData: LiveData<List<BrowseItemDto>> = liveData {
        // combine emits only after each source has emitted once. The music flag is read a single
        // time, when the block starts. onStart(null) hands the mapper null categories until they
        // load, so brand items can show before categories arrive.
        combine(
            flowOf(dependencies.isMusicCategoryEnabled.isEnabled()),
            dependencies.getBrowseBrands.getBrands(),
            dependencies.getCategories.getCategories().unwrap().onStart { emit(null) },
        ) { isMusicCategoryEnabled, brands, categories ->
            emit(dependencies.browseItemsMapper.buildItems(brands, categories, isMusicCategoryEnabled))
        }.collect()
    }

    fun onBrandClicked(brandDto: BrandDto) {
        val templateId = templateIdForBrand(brandDto.id)
        val mainStationId = brandDto.mainStationId
        // A template id takes priority over the main station. For example, a brand whose id equals
        // BrandId.FIP.id opens TemplateScreen("brand_fip") even when it has a mainStationId.
        val fragment: To.ToFragment? = when {
            !templateId.isNullOrBlank() ->
                To.ToFragment.TemplateScreen(NavigationTemplateDto(templateId))
            !mainStationId.isNullOrBlank() ->
                To.ToFragment.AlphabeticalShowsScreen(
                    NavigationAlphabeticalShowsDto(mainStationId),
                )
            else -> null
        }

        // A brand with no template id and a null or blank mainStationId produces no event, so the
        // tap does nothing.
        if (fragment != null) {
            navigationEvents.postValue(
                BrowseEvent.NavigateEvent(
                    fragment,
                    NavigationRequest.Fragment(Transition.Push),
                ),
            )
        }
    }

    fun onCategoryClicked(navigationDto: NavigationCategoryShowsDto) {
        val templateId = templateIdForCategory(navigationDto.highlightId)
        // Unlike brand taps, a category tap always navigates, with a Slide transition instead of
        // Push.
        val fragment: To.ToFragment = if (!templateId.isNullOrBlank()) {
            To.ToFragment.TemplateScreen(
                NavigationTemplateDto(templateId),
            )
        } else {
            To.ToFragment.CategoryShowsScreen(navigationDto)
        }
        navigationEvents.postValue(
            BrowseEvent.NavigateEvent(
                fragment,
                NavigationRequest.Fragment(Transition.Slide),
            ),
        )
    }

    /**
     * Sends the tracking event for the browse screen.
     */
    fun trackScreen() {
        launchCoroutine {
            // Every call reports the same HomeSearch analytic value.
            dependencies.trackBrowseScreen(TrackBrowseScreenUseCase.BrowseAnalytic.HomeSearch)
        }
    }

    /**
     * Any id not listed here gives null, so onBrandClicked falls back to the brand's main station.
     */
    private fun templateIdForBrand(brandId: String?) = when (brandId) {
        BrandId.INTER.id -> "brand_inter"
        BrandId.INFO.id -> "brand_info"
        BrandId.MOUV.id -> "brand_mouv"
        BrandId.FIP.id -> "brand_fip"
        BrandId.CULTURE.id -> "brand_culture"
        BrandId.BLEU.id -> "brand_bleu"
        BrandId.MUSIQUE.id -> "brand_musique"
        else -> null
    }

    /**
     * Lowercasing the id makes the match case-insensitive against these two lowercase literals;
     * any other id gives null.
     */
    private fun templateIdForCategory(categoryId: String) =
        when (categoryId.lowercase()) {
            "595b35fa-ce47-4e7c-9fa1-088b9d505785" -> "vertical_education"
            "cec98c5f-52bc-4a18-a15d-ff222f375511" -> "vertical_jeunesse"
            else -> null
        }

    /**
     * Injected as one object so that the base class can hold every collaborator behind its single
     * dependencies reference.
     */
    class BrowseDependencies @Inject constructor(
        val getBrowseBrands: GetBrowseBrandsUseCase,
        val getCategories: GetCategoriesUseCase,
        val isMusicCategoryEnabled: IsMusicCategoryEnabledUseCase,
        val trackBrowseScreen: TrackBrowseScreenUseCase,
        val browseItemsMapper: BrowseItemsMapper,
    )
}
