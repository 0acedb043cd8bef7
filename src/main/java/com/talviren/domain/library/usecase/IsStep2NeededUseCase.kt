/*
 * Emits whether the library step-two bottom sheet should appear, which needs all four checks:
 * signed out, at Step.Two, engaged and allowed to show again.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import usecase.ShouldShowAgainLibraryBottomSheetStep2UseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsStep2NeededUseCase @Inject constructor(
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val isEngagedUserUseCase: IsEngagedUserUseCase,
    private val getLibraryStepUseCase: GetLibraryStepUseCase,
    private val shouldShowAgainLibraryBottomSheetStep2UseCase: ShouldShowAgainLibraryBottomSheetStep2UseCase,
) {
    operator fun invoke(): Flow<Boolean> {
        // Only engagement changes drive emissions; authentication, step and show-again are read
        // each time, and && skips the later calls once a check is false.
        return isEngagedUserUseCase()
            .map { isEngaged ->
                !isUserAuthenticatedUseCase() &&
                        getLibraryStepUseCase() == Step.Two &&
                        isEngaged &&
                        shouldShowAgainLibraryBottomSheetStep2UseCase()
            }
    }
}
