/*
 * Derives a live new-user flag by pairing the authentication and engagement flows and passing
 * their latest values, with the current library step, to IsNewUserUseCase for the decision.
 */
package com.talviren.domain.library.usecase

import usecase.IsNewUserUseCase
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IsNewUserFlowUseCase @Inject constructor(
    private val getLibraryStepUseCase: GetLibraryStepUseCase,
    private val isEngagedUserUseCase: IsEngagedUserUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val isNewUserUseCase: IsNewUserUseCase,
) {

    operator fun invoke(): Flow<Boolean> {
        // The step is read afresh inside the transform, so a step change alone triggers no
        // emission; only the two combined flows do.
        return combine(
            isUserAuthenticatedFlowUseCase(),
            isEngagedUserUseCase(),
        ) { isAuthenticated, isEngaged ->
            isNewUserUseCase(
                userStep = getLibraryStepUseCase(),
                isAuthenticated = isAuthenticated,
                isEngaged = isEngaged,
            )
        }
    }
}
