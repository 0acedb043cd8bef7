/*
 * Two-case sealed hierarchy: Snackbar carries the content to display, and NavigationEventItem
 * carries a navigation command; a when over both needs no else branch.
 */
package uievent

import com.talviren.presentation.snackbar.SnackContentUiModel
import mm.NavigationCommand

/**
 * What a view model asks its screen to show once: a snackbar, or a move to another screen.
 */
sealed class NavigationEvent {
    data class Snackbar(val snackContentUiModel: SnackContentUiModel) : NavigationEvent()

    data class NavigationEventItem(val destination: NavigationCommand) : NavigationEvent()
}
