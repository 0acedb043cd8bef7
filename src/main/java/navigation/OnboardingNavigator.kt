/*
 * A single call, made once the onboarding is finished.
 */
package navigation

/** Where the onboarding sends the user when it is done. */
interface OnboardingNavigator {
    fun navigateToHome()
}
