/*
 * One-shot instructions from the favourite tracks view model: snackbar content for a deletion, or
 * a navigation command.
 */
package favoritetracksui

import com.talviren.presentation.snackbar.SnackContentUiModel
import mm.NavigationCommand

/** What the favourite tracks screen is asked to do once: show a snackbar or navigate. */
sealed class FavoriteTracksUiAction {
    /** The removal of a track, with its undo action. */
    data class ShowConfirmationDeletion(val content: SnackContentUiModel) : FavoriteTracksUiAction()

    /**
     * Carries a NavigationCommand for the screen to carry out.
     */
    data class Navigate(val navigation: NavigationCommand) : FavoriteTracksUiAction()
}
