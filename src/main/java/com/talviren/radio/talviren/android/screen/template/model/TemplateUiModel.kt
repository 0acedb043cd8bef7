/*
 * Models the states of a template screen: idle, an error that carries an error-screen property, or
 * success with title, toolbar, search bar, modules and an aspect-ratio flag. It also holds a click
 * action that sends navigation to search through a UI event handler, and a lookup from label to
 * live card mode.
 */
package com.talviren.radio.talviren.android.screen.template.model

import com.talviren.design.compose.widgets.menu.property.ToolbarProperty
import com.talviren.design.compose.widgets.searchbar.SearchBarProperty
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearch
import errorscreen.ErrorScreenProperty
import eventhandler.UiEventHandler
import model.OverflowMenuItem
import uievent.UiEvent

sealed class TemplateUiModel {
    object IdleState : TemplateUiModel()

    data class ErrorState(val errorScreenProperty: ErrorScreenProperty) : TemplateUiModel()

    data class SuccessState(
        val title: String,
        val toolbarProperty: ToolbarProperty<OverflowMenuItem>,
        val searchBar: SearchBarProperty,
        val modules: List<*>,
        val isAspectRatioEnabled: Boolean,
    ) : TemplateUiModel()

    class SearchClickHandler(private val eventHandler: UiEventHandler) : ClickAction {
        /**
         * Each click builds a new NavigationSearch and sends it wrapped in a NavigateTo event
         * whose second argument is null.
         */
        override fun click() = eventHandler.handleEvent(
            UiEvent.NavigationEvent.NavigateTo(
                To.ToFragment.SearchScreen(
                    NavigationSearch(),
                ),
                null,
            ),
        )
    }

    enum class LiveCardPresentationMode(val label: String) {
        DEFAULT("Default"),
        TRACK("Track"),
        HYBRID("Hybride");

        companion object {
            fun fromLabel(label: String?): LiveCardPresentationMode {
                // Matching is exact and case-sensitive, and a null or unknown label falls back to
                // DEFAULT: "Track" gives TRACK, while "track" or null give DEFAULT.
                return values().firstOrNull { it.label == label } ?: DEFAULT
            }
        }
    }
}
