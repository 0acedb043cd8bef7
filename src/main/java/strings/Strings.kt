package strings

/**
 * Texts the navigation shell shows itself, outside any server-driven layout.
 */
class Strings {
    fun offlineLabel(): String = "Vous êtes hors connexion"
}
