/*
 * Defines the values the library screen renders: placeholder states (Initial, Loading), the row
 * types LibraryItemsScreen draws in its list, and Loaded variants that pair a top bar with either
 * a new-user prompt or the rows. Rows are LibraryUiModel values themselves, so one items list can
 * mix banners, the podcast header, entries and the add tile in any order. Callbacks are held as
 * ClickAction or UiAction values rather than lambdas. The Loaded, modal and button classes keep
 * their fields private and expose them only through accessor functions.
 */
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
        /**
         * Both Entry variants share these members, so LibraryItemsScreen sends every Entry to the
         * same LibraryEntryItem widget.
         */
        @get:DrawableRes val iconRes: Int
        @get:StringRes val titleRes: Int
        val onClick: ClickAction

        /**
         * count is stored as given; nothing in this model bounds it, so zero or a negative value
         * passes through unchanged.
         */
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

    /**
     * The library once its data is read, with what its top bar offers. Its accessors are the ones
     * the library's screens read.
     */
    sealed interface Loaded : LibraryUiModel {
        /**
         * Every Loaded state has a top bar, so the screen can draw it before checking which
         * variant it holds.
         */
        fun topBar(): TopBar

        /** A new user is asked to log in or sign up before the library shows. */
        class NewUser(
            private val topBar: TopBar,
            private val onLoginClick: ClickAction,
            private val onSignUpClick: ClickAction,
        ) : Loaded {
            override fun topBar() = topBar
            fun onLoginClick() = onLoginClick
            fun onSignUpClick() = onSignUpClick
        }

        /** The library's rows, in the order the screen lists them. */
        sealed interface Data : Loaded {
            fun items(): List<LibraryUiModel>

            /**
             * Items and Mandatory are plain classes rather than data classes, so equality is by
             * reference: two instances with the same top bar and rows are still not equal.
             */
            class Items(private val topBar: TopBar, private val items: List<LibraryUiModel>) : Data {
                override fun topBar() = topBar
                override fun items() = items
            }

            /** The rows under the step 3 modal, which asks an engaged user to log in. */
            class Mandatory(
                private val topBar: TopBar,
                private val items: List<LibraryUiModel>,
                private val onPrimaryClick: ClickAction,
                private val onDismissClick: ClickAction,
            ) : Data {
                override fun topBar() = topBar
                override fun items() = items
                fun onPrimaryClick() = onPrimaryClick
                fun onDismissClick() = onDismissClick
            }
        }
    }

    /** The top bar: search, and log in while the user is not connected ([onLoginClick] null once connected). */
    data class TopBar(val onSearchClick: ClickAction, val onLoginClick: ClickAction?)

    /** The step 2 modal; its accessors are the ones the modal's composable reads. */
    class OptionalModal(
        private val title: String,
        private val description: String,
        private val closeButton: ModalButton,
        private val firstButton: ModalButton,
        private val secondButton: ModalButton,
    ) : LibraryUiModel {
        fun title() = title
        fun description() = description
        fun closeButton() = closeButton
        fun firstButton() = firstButton
        fun secondButton() = secondButton
    }

    /** A modal button; only the close button shows its [icon]. */
    class ModalButton(private val label: String, private val action: ClickAction, @DrawableRes private val icon: Int = 0) {
        fun label() = label
        fun icon() = icon
        fun action() = action
    }
}
