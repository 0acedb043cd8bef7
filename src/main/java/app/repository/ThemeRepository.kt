/*
 * Asks whether the theme with a given id is the selected one.
 */
package app.repository

interface ThemeRepository {
    fun isThemeSelected(id: String): Boolean
}
