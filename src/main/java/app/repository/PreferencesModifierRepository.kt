package app.repository

interface PreferencesModifierRepository {
    suspend fun loadSettings()
}
