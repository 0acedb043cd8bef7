/*
 * Holds the edition-mode selection as a set, so an equal item cannot appear twice. Only Loaded
 * offers withSelection, which returns a copy with the set replaced.
 */
package app.edition

import fr.talviren.domain.models.Action

/**
 * Items chosen in edition mode; Loading while the chosen actions run.
 */
sealed interface EditionState {
    val selection: Set<Action.Edition.ToggleSelection>

    data class Loaded(override val selection: Set<Action.Edition.ToggleSelection>) : EditionState {
        fun withSelection(selection: Set<Action.Edition.ToggleSelection>) = copy(selection = selection)
    }

    data class Loading(override val selection: Set<Action.Edition.ToggleSelection>) : EditionState
}
