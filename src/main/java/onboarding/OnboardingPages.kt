/*
 * Builds a fixed two-page onboarding flow: a promo page that shows one image, then a feature page
 * with a title, three benefit rows and two actions. All text is hardcoded French. Each action also
 * carries a separate hint string, worded like a screen-reader announcement, next to its visible
 * label.
 */
package onboarding

import strings.Strings as DataStrings
import onboarding.page.FeatureItem
import onboarding.page.OnboardingPage
import onboarding.page.Onboarding

class OnboardingPages(private val dataStrings: DataStrings) {

    /**
     * The image is referenced only by an asset file name string.
     */
    private fun createPromoPage(): OnboardingPage.PromoPage {
        return OnboardingPage.PromoPage("promote.webp")
    }

    /**
     * Items run in order: the title, the three icon rows, then the create-account and login
     * actions. Each row names its icon by a string.
     */
    private fun createFeaturePage(): OnboardingPage.FeaturePage {
        return OnboardingPage.FeaturePage(
            dataItems = listOf(
                FeatureItem.Title("Créez votre compte Ondes Claires"),
                FeatureItem.Item(
                    text = "Enregistrez vos podcasts pour les écouter à votre rythme",
                    icon = "ic_promote_download"
                ),
                FeatureItem.Item(
                    text = "Reprenez vos lectures à partir de n'importe quel appareil",
                    icon = "ic_promote_playback"
                ),
                FeatureItem.Item(
                    text = "Gardez une trace avec un historique complet des épisodes écoutés",
                    icon = "ic_promote_history"
                ),
                FeatureItem.Action(
                    text = "Créer un compte",
                    actionHintLabel = FeatureItem.Action.Button.CreateAccountHint(
                        "Créer un compte ; Bouton ; appuyer deux fois ; pour créer un compte Ondes Claires"
                    )
                ),
                FeatureItem.Action(
                    text = "Se connecter",
                    actionHintLabel = FeatureItem.Action.Button.LoginHint(
                        "Se connecter ; Bouton ; appuyer deux fois ; pour vous connecter à votre compte Ondes Claires"
                    )
                ),
            )
        )
    }

    /**
     * Each call builds new page objects, with the promo page placed before the feature page.
     */
    fun createOnboarding(): Onboarding {
        return Onboarding(
            listOf(
                createPromoPage(),
                createFeaturePage(),
            )
        )
    }
}
