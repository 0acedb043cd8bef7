/*
 * Takes a one-off snapshot of the library step, the sign-in state and the engagement state, read
 * one after another, and bundles them into a LibraryBehindAccountStep.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import library.LibraryBehindAccountStep

/**
 * Retrieves the current library step together with the user's authentication and engagement state.
 */
class GetLibraryBehindAccountStepUseCase @Inject constructor(
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val isEngagedUserUseCase: IsEngagedUserUseCase,
    private val getLibraryStepUseCase: GetLibraryStepUseCase,
) {

    suspend operator fun invoke(): LibraryBehindAccountStep {
        val step = getLibraryStepUseCase()
        val isAuthenticated = isUserAuthenticatedUseCase()
        // first() takes only the current engagement value and stops collecting, so the returned
        // snapshot does not follow later changes.
        val isEngaged = isEngagedUserUseCase().first()

        return LibraryBehindAccountStep(
            step = step,
            isAuthenticated = isAuthenticated,
            isEngaged = isEngaged,
        )
    }
}
