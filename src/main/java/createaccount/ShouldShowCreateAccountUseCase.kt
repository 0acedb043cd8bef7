/*
 * Combines two checks into one boolean. It is true only while onboarding is incomplete and no user
 * is authenticated; completing onboarding or signing in makes it false.
 */
package createaccount

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/**
 * Whether the onboarding starts with the create-account screen: on a first onboarding, for a user
 * who is not signed in.
 */
class ShouldShowCreateAccountUseCase @Inject constructor(
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(): Boolean =
        !preferencesRepository.isOnboardingCompleted() && !isUserAuthenticatedUseCase()
}
