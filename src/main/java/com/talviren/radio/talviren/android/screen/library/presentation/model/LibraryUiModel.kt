package com.talviren.radio.talviren.android.screen.library.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.progress.UiAction
import com.talviren.design.utils.ClickAction

/**
 * What the library screen draws: its states and the rows they hold.
 */
sealed interface LibraryUiModel {
    object Initial : LibraryUiModel

    object Loading : LibraryUiModel

    /** Card shown after the first sign-in; [textArgument] fills the card text. */
    data class FirstConnexionInfo(val textArgument: String, val onClose: UiAction) : LibraryUiModel

    data class LoginAccountBanner(val clickAction: ClickAction) : LibraryUiModel

    data class PodcastSectionHeaderUiModel(val sortAction: UiAction) : LibraryUiModel

    /** The tile that opens the add-favourites flow. */
    data class Add(val onClick: ClickAction) : LibraryUiModel

    /** A library row: icon, title and, for [Count], the number of items behind it. */
    sealed interface Entry : LibraryUiModel {
        @get:DrawableRes val iconRes: Int
        @get:StringRes val titleRes: Int
        val onClick: ClickAction

        data class Count(
            override val iconRes: Int,
            override val titleRes: Int,
            val count: Int,
            override val onClick: ClickAction,
        ) : Entry

        data class Link(
            override val iconRes: Int,
            override val titleRes: Int,
            override val onClick: ClickAction,
        ) : Entry
    }
}
