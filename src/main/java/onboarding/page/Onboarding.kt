/*
 * Models the onboarding promotion as plain data. An Onboarding holds ordered pages, and each page
 * is either a picture page or a feature page whose items are titles, icon rows or action buttons.
 */
package onboarding.page

/**
 * The account promotion shown to a signed-out user (onboarding.OnboardingPages builds it), page by
 * page in display order.
 */
data class Onboarding(val pages: List<OnboardingPage>)

sealed interface OnboardingPage {
    /**
     * A full-width picture, named by its asset file.
     */
    data class PromoPage(val imageRes: String) : OnboardingPage

    data class FeaturePage(val dataItems: List<FeatureItem>) : OnboardingPage
}

sealed interface FeatureItem {
    data class Title(val text: String) : FeatureItem

    data class Item(val text: String, val icon: String) : FeatureItem

    /**
     * A button; actionHintLabel tells which account screen it opens and carries its spoken label.
     */
    data class Action(val text: String, val actionHintLabel: Button) : FeatureItem {
        /**
         * Sealed, so each button leads to exactly one of two account screens, sign-up or login;
         * both kinds share the label property.
         */
        sealed interface Button {
            val label: String

            data class CreateAccountHint(override val label: String) : Button

            data class LoginHint(override val label: String) : Button
        }
    }
}
