package strings

/**
 * Texts the navigation shell shows itself, outside any server-driven layout.
 */
class Strings {
    fun offlineLabel(): String = "Vous êtes hors connexion"
    fun confirmButtonText(): String = "OK"
    fun cancelButtonText(): String = "Annuler"
    fun snackBarActionText(): String = "Fermer"
}
