/*
 * Turns the authentication and engagement flows into a live step-three flag by passing their
 * latest values and the current library step to IsStep3NeededUseCase.
 */
package com.talviren.domain.library.usecase

import usecase.IsStep3NeededUseCase
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IsStep3NeededFlowUseCase @Inject constructor(
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val isEngagedUserUseCase: IsEngagedUserUseCase,
    private val getLibraryStepUseCase: GetLibraryStepUseCase,
    private val isStep3NeededUseCase: IsStep3NeededUseCase,
) {

    operator fun invoke(): Flow<Boolean> {
        // Nothing is emitted until both flows have produced a value; the step is read at each
        // emission, so a step change alone never triggers a recomputation.
        return combine(
            isUserAuthenticatedFlowUseCase(),
            isEngagedUserUseCase(),
        ) { isAuthenticated, isEngaged ->
            isStep3NeededUseCase(
                userStep = getLibraryStepUseCase(),
                isAuthenticated = isAuthenticated,
                isEngaged = isEngaged,
            )
        }
    }
}
