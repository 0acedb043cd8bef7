/*
 * Models the credits screen as a single success state. Its click actions are lambdas, so the view
 * calls them without knowing what they do.
 */
package com.talviren.radio.talviren.android.screen.credits

/**
 * What the credits screen shows: the app version, the installation ID and the actions of its links.
 */
sealed interface AboutUiState {
    data class Success(
        val appVersion: String,
        val installationId: String,
        val onOpenCreditsUrl: () -> Unit,
        val onShowLicenses: () -> Unit,
        val onDeviceIdClick: () -> Unit,
    ) : AboutUiState
}
