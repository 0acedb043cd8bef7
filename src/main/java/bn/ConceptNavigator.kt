/*
 * Turns concept-screen events into AppNavigator calls. navigateTo uses a concept the caller
 * already has. openConcept, shareConcept and openExpression first fetch a concept by id and
 * navigate only inside onSuccess, so they must run in a coroutine, and a failed fetch does
 * nothing. Every destination is opened with the default navigation source.
 */
package bn

import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions.ScreenOrigin
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.concept.presentation.navigation.NavigationShare
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import javax.inject.Inject

/**
 * Where the concept screen's user events lead: another concept's screen, an expression's sheet,
 * the share sheet, or back. The events carry only ids, so the concept is looked up for its title
 * and station; a concept that fails to load opens nothing.
 */
class ConceptNavigator @Inject constructor(
    private val navigator: AppNavigator,
    private val getConceptUseCase: GetConceptUseCase,
) {
    /**
     * No fetch is needed: the caller's concept supplies the id, title and station directly.
     */
    fun navigateTo(concept: Concept) {
        navigator.navigate(
            to = To.ToFragment.ConceptScreen(NavigationShow(showId = concept.id, showTitle = concept.title, stationId = concept.stationId)),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /** Opens [conceptId]'s screen, at [expressionId] when one is given. */
    suspend fun openConcept(mainConceptId: String, conceptId: String, expressionId: String?, filters: List<Any>) {
        // Fetches conceptId, not mainConceptId; the expressionId goes through as
        // diffusionIdToOpen, and a null leaves that field unset.
        getConceptUseCase.fetchConcept(conceptId).onSuccess { concept ->
            navigator.navigate(
                to = To.ToFragment.ConceptScreen(
                    NavigationShow(showId = concept.id, showTitle = concept.title, stationId = concept.stationId, diffusionIdToOpen = expressionId),
                ),
                options = ScreenOrigin(NavigationSource.Default),
            )
        }
    }

    suspend fun shareConcept(mainConceptId: String, isFavorite: Boolean) {
        // The concept's title fills the share sheet's title, text and subject alike.
        getConceptUseCase.fetchConcept(mainConceptId).onSuccess { concept ->
            navigator.navigate(
                to = To.ShareBottomSheet(NavigationShare(title = concept.title, text = concept.title, subject = concept.title)),
                options = ScreenOrigin(NavigationSource.Default),
            )
        }
    }

    fun navigateBack() {
        // navigateBack and close both pop one level with navigateUp.
        navigator.navigateUp()
    }

    fun close() {
        navigator.navigateUp()
    }

    suspend fun openExpression(mainConceptId: String, parentConceptId: String?, expressionId: String) {
        // Only the fetched concept's station is used; the sheet is the Aod diffusion of
        // expressionId on that station.
        getConceptUseCase.fetchConcept(mainConceptId).onSuccess { concept ->
            navigator.navigate(
                to = To.ToBottomSheet.DiffusionScreen(NavigationBottomSheet.NavigationDiffusion.Aod(concept.stationId, expressionId)),
                options = ScreenOrigin(NavigationSource.Default),
            )
        }
    }

    /** The follow state is read again from the concept's updates; nothing to open. */
    fun onFollowChanged() = Unit
}
