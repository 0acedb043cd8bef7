/*
 * A pure rule over its three inputs, with no state. For example, Step.Three with a signed-out,
 * unengaged user gives true, while Step.One always gives false.
 */
package usecase

import com.talviren.domain.library.usecase.Step
import javax.inject.Inject

/**
 * A new user, for the library behind an account: the step puts it behind one (not Step.One), and
 * the user has neither signed in nor downloaded or followed anything yet.
 */
class IsNewUserUseCase @Inject constructor() {
    operator fun invoke(userStep: Step, isAuthenticated: Boolean, isEngaged: Boolean): Boolean =
        userStep != Step.One && !isAuthenticated && !isEngaged
}
