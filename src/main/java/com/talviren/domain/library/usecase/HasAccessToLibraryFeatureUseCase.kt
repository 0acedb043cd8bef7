/*
 * Decides whether a library feature is open to the user: signed-in users get every feature, and
 * otherwise the library step decides, with engagement also required for some features.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class HasAccessToLibraryFeatureUseCase @Inject constructor(
    private val getLibraryStepUseCase: GetLibraryStepUseCase,
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val isEngagedUserUseCase: IsEngagedUserUseCase,
) {

    suspend operator fun invoke(feature: LibraryFeature): Boolean {
        val step = getLibraryStepUseCase()
        val isAuthenticated = isUserAuthenticatedUseCase()
        val isEngaged = isEngagedUserUseCase().first()
        // All three values are read before this check, even when authentication alone settles the
        // answer.
        return isAuthenticated || when (feature) {
            LibraryFeature.ListeningHistory -> hasListeningHistoryAccess(step)
            LibraryFeature.Downloads -> hasDownloadsAccess(step, isEngaged)
            LibraryFeature.FavoritePodcasts -> hasFavoritePodcastsAccess(step, isEngaged)
            // Without sign-in these two features are refused at every step.
            LibraryFeature.FavoriteTracks, LibraryFeature.Bookmarks -> false
        }
    }

    private fun hasListeningHistoryAccess(step: Step): Boolean {
        // Listening history is refused only at Step.Three.
        return step != Step.Three
    }

    private fun hasDownloadsAccess(step: Step, isEngaged: Boolean): Boolean {
        // For example, at Step.Two an engaged user may download while a non-engaged one may not;
        // steps other than One and Two refuse.
        return step == Step.One || (step == Step.Two && isEngaged)
    }

    private fun hasFavoritePodcastsAccess(step: Step, isEngaged: Boolean): Boolean {
        return step == Step.One || (step == Step.Two && isEngaged)
    }
}
