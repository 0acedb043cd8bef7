/*
 * Three states of the onboarding activity. The two states with data carry single-method fun
 * interfaces that the UI reports back through, so a caller can pass a lambda for each. Loading is
 * a plain object with no data.
 */
package uistate

import com.talviren.domain.onboarding.model.OnboardingScreen
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel

/** What the onboarding activity shows. */
sealed interface OnboardingUiState {
    object Loading : OnboardingUiState

    /** The create-account screen is shown first; its result goes to [actions]. */
    data class AccountCreation(val actions: Actions) : OnboardingUiState {
        fun interface Actions {
            fun onError(resultCode: Int)
        }
    }

    /** The onboarding pages; [analytics] hears which page is on screen. */
    data class Loaded(
        val pages: List<OnboardingPageUiModel>,
        val analytics: Analytics,
    ) : OnboardingUiState {
        fun interface Analytics {
            fun trackOnboardingScreen(screen: OnboardingScreen)
        }
    }
}
