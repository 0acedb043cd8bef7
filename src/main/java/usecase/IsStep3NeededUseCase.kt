/*
 * A pure rule with no state. It returns true only for Step.Three with a signed-out, engaged user,
 * and any other step gives false.
 */
package usecase

import com.talviren.domain.library.usecase.Step
import javax.inject.Inject

/**
 * Step 3 asks an engaged user who has not signed in to log in (the library's login modal).
 */
class IsStep3NeededUseCase @Inject constructor() {
    operator fun invoke(userStep: Step, isAuthenticated: Boolean, isEngaged: Boolean): Boolean =
        userStep == Step.Three && !isAuthenticated && isEngaged
}
