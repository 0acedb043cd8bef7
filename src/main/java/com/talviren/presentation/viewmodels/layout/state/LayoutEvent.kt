/*
 * Defines the events a layout state holder takes in: tab selection, fetched results for a whole
 * layout or for a single tab, errors, restarts, and expanding or collapsing a vertical list by id.
 * Fetch outcomes are carried as Result<Any?>, so success and failure travel in the same event.
 */
package com.talviren.presentation.viewmodels.layout.state

import fr.talviren.domain.models.LayoutRequest

sealed interface LayoutEvent {

    data class TabSelected(val layoutRequest: LayoutRequest, val isFromUser: Boolean) : LayoutEvent

    data class LayoutFetched(
        val layoutRequest: LayoutRequest,
        val result: Result<Any?>,
    ) : LayoutEvent

    data class TabFetched(
        val layoutRequest: LayoutRequest,
        val result: Result<Any?>,
    ) : LayoutEvent

    /**
     * Both error kinds carry the throwable together with the layout result, and Tab also names the
     * tab by tabKey.
     */
    sealed interface Error : LayoutEvent {
        val error: Throwable
        val layout: Result<Any?>

        data class Screen(override val error: Throwable, override val layout: Result<Any?>) :
            Error

        data class Tab(
            override val error: Throwable,
            override val layout: Result<Any?>,
            val tabKey: String,
        ) : Error
    }

    /**
     * Carries the request to retry, scoped either to the whole screen or to the tab named by
     * tabKey.
     */
    sealed interface Restart : LayoutEvent {
        val layoutRequest: LayoutRequest

        data class Screen(override val layoutRequest: LayoutRequest) : Restart

        data class Tab(override val layoutRequest: LayoutRequest, val tabKey: String) : Restart
    }

    data class ExpandVerticalList(val id: String) : LayoutEvent

    data class CollapseVerticalList(val id: String) : LayoutEvent
}
