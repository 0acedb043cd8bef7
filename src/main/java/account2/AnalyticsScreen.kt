/*
 * Sealed catalogue of analytics screens split into PageScreen and ValidationScreen singletons,
 * each with a name, a section and sometimes a subsection. No object passes type_code or action, so
 * every one keeps 33 and null.
 */
package account2

sealed class AnalyticsScreen(
    private val type_code: Int = 33,
    private val name: String? = null,
    private val section: String? = null,
    private val subsection: String? = null
) {

    /**
     * These are public copies of the screen fields. AnalyticsScreen() is called with no arguments,
     * so the base class's private fields keep their defaults, and callers must read these instead.
     */
    sealed class PageScreen(
        val name: String? = null,
        val type_code: Int = 33,
        val section: String? = null,
        val subsection: String? = null,
        val action: String? = null
    ) : AnalyticsScreen() {
        object Login : PageScreen(name = "page_connexion", section = "connexion")
        object Register : PageScreen(name = "page_inscription", section = "inscription")
        object Settings : PageScreen(name = "page_parametres", section = "parametres_compte")
        /**
         * The unnamed first argument binds to name.
         */
        object ForgotPassword :
            PageScreen("page_mdp_oublie_1", section = "connexion", subsection = "mdp_oublie")

        object ForgotPasswordConfirm :
            PageScreen("page_mdp_oublie_2", section = "connexion", subsection = "mdp_oublie")

        object ChangePassword : PageScreen(
            "page_modification_mdp",
            section = "parametres_compte",
            subsection = "modification_mdp"
        )
    }

    sealed class ValidationScreen(
        val name: String? = null,
        val type_code: Int = 33,
        val section: String? = null,
        val subsection: String? = null,
        val action: String? = null
    ) : AnalyticsScreen() {
        object ValidateLogin :
            ValidationScreen("validation_connexion", section = "connexion")

        object ValidateRegister :
            ValidationScreen("validation_inscription", section = "inscription")

        object Logout :
            ValidationScreen("deconnexion", section = "parametres_compte")

        object ValidateChangePassword : ValidationScreen(
            "validation_modification_mdp",
            section = "parametres_compte",
            subsection = "modification_mdp"
        )
    }

    /**
     * This empty companion lets extension functions be declared on AnalyticsScreen.Companion.
     */
    companion object
}
