/*
 * Returns the selected local value as a nullable string.
 */
package app.repository

interface SelectedLocalRepository {
    fun getSelectedLocal(): String?
}
