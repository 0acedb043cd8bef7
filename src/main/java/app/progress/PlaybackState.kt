package app.progress

/**
 * The player is either Idle, showing nothing, or in one of the VisibleState variants. Because the
 * interface is sealed, a `when` over it can be exhaustive, and adding a variant forces every such
 * `when` to handle it.
 */
sealed interface PlaybackState {

    /**
     * Idle carries no data, so a single object instance is shared.
     */
    data object IdleState : PlaybackState

    /**
     * Every visible variant shares logo, close, background and accessibility. Only `open` is
     * nullable here, so a null `open` means the player cannot be maximized from that state.
     */
    sealed interface VisibleState : PlaybackState {
        val logo: LogoUiModel
        /**
         * Reduced narrows `open` to non-null, so a Reduced player can always be maximized.
         * Extended and Playlist default it to null.
         */
        val open: UiAction?
        val close: UiAction
        /**
         * Background is required in every visible state, so no visible player can be built without
         * a theme.
         */
        val background: Background
        val accessibility: AccessibilityUiModel

        /**
         * The visible player uiStates that show the image of the current song.
         * @property [image]: The image that represents the current playing song.
         */
        sealed interface ExpandedState : VisibleState {
            /**
             * The image belongs only to the expanded variants. Playlist shows the current song
             * through `playlistTopItem` instead.
             */
            val image: ImageUiModel

            /**
             * The Extended Player uiState. This player is shown with all the UI elements containing information about the current song.
             * @property [logo]: An image representing the app logo.
             * @property [open]: An action that maximizes the Player. When null, user can't maximize the Player.
             * @property [close]: An action that minimizes the Player.
             * @property [background]: The Theme of the Player.
             * @property [image]: The image that represents the current playing song.
             * @property [seekbar]: The seekbar's state.
             * @property [playbackButtons]: The playback buttons to play and pause the current song.
             * @property [actionTitles]: The button labels for the Like and Share buttons.
             * @property [bottomActionBar]: The Action bar that allows the user to open more action in a dedicated action sheet.
             * @property [accessibility]: The accessibility labels for play or pause the current song.
             */
            data class ExtendedState(
                override val logo: LogoUiModel,
                override val open: UiAction? = null,
                override val close: UiAction,
                override val background: Background,
                override val image: ImageUiModel,
                val seekbar: ProgressState,
                val playbackButtons: PlaybackButtonsUiModel,
                val actionTitles: ActionTitlesUiModel,
                val bottomActionBar: ActionBarUiModel,
                override val accessibility: AccessibilityUiModel
            ) : ExpandedState

            /**
             * The Reduced Player uiState. This player is shown with only the most important UI elements containing information about the current song.
             * @property [logo]: An image representing the app logo.
             * @property [open]: An action that maximizes the Player.
             * @property [close]: An action that minimizes the Player.
             * @property [background]: The Theme of the Player.
             * @property [image]: The image that represents the current playing song.
             * @property [actionTitles]: The button labels for the Like and Share buttons.
             * @property [seekbar]: The seekbar's state.
             * @property [playbackButtons]: The playback buttons to play and pause the current song.
             * @property [accessibility]: The accessibility labels for play or pause the current song.
             */
            data class ReducedState(
                override val logo: LogoUiModel,
                override val open: UiAction,
                override val close: UiAction,
                override val background: Background,
                override val image: ImageUiModel,
                val actionTitles: ActionTitlesUiModel,
                val seekbar: ProgressState,

                val playbackButtons: PlaybackButtonsUiModel,
                override val accessibility: AccessibilityUiModel
            ) : ExpandedState
        }

        /**
         * @property [logo]: An image representing the app logo.
         * @property [open]: An action that maximizes the Player.
         * @property [close]: An action that minimizes the Player.
         * @property [background]: The Theme of the Player.
         * @property [playlistTopItem]: A card that shows information of the current playing song.
         * @property [playlists]: A list of playlist items.
         * @property [inQueuePlaylist]: A list of in queue items.
         * @property [closeButtonUiModel]: A button that closes the Playlist sheet.
         * @property [accessibility]: Accessibility labels for playing or pause the current song.
         * @property [playlistInteraction]: Contains all the action handlers for the drag&drop functionality.
         */
        data class PlaylistState(
            override val logo: LogoUiModel,
            override val open: UiAction? = null,
            override val close: UiAction,
            override val background: Background,
            val playlistTopItem: PlaylistItemUiModel,
            val playlists: EditableListUiModel,
            val inQueuePlaylist: EditableListUiModel,
            val closeButtonUiModel: ButtonUiModel,
            override val accessibility: AccessibilityUiModel,
            val playlistInteraction: PlaylistInteraction
        ) : VisibleState
    }
}
