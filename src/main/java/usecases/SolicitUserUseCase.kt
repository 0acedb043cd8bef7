/*
 * Accepts each app-start state and ignores it, so callers can invoke it at every step without any
 * effect.
 */
package usecases

import com.talviren.domain.appstartstatemachine.AppStartState
import javax.inject.Inject

/**
 * Stand-in for the user solicitations (rating prompt) that hear each app-start step: their rules
 * (the launch-rules screen's ratingprompt/solicitation use cases) exist nowhere in the tree, so it
 * does nothing.
 */
class SolicitUserUseCase @Inject constructor() {
    operator fun invoke(state: AppStartState) = Unit
}
