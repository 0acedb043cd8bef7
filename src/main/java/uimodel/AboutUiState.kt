/*
 * Models the toolbar as three exclusive states that a renderer picks between with an exhaustive
 * when. Each is a data class of resource ids, flags and click actions. Only SelectMode and
 * ActionMode carry a menu, and only ActionMode carries a delete switch and a navigation icon.
 */
package uimodel

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import com.talviren.design.utils.ClickAction

/**
 * The toolbar of a list screen whose rows can be selected: its plain state, the state that offers
 * to start a selection, and the action mode shown while rows are selected.
 */
sealed class AboutUiState {
    data class Default(@StringRes val titleRes: Int) : AboutUiState()

    data class SelectMode(
        @StringRes val titleRes: Int,
        @MenuRes val menuRes: Int,
        val onSelectToDeleteClick: ClickAction,
    ) : AboutUiState()

    /** [titleRes] is formatted with [selectedCount]. */
    data class ActionMode(
        @StringRes val titleRes: Int,
        val selectedCount: Int,
        @MenuRes val menuRes: Int,
        val isDeleteEnabled: Boolean,
        val onDeleteClick: ClickAction,
        @DrawableRes val navigationIconRes: Int,
        val onNavigationClick: ClickAction,
    ) : AboutUiState()
}
