/*
 * Defines the events fed to the navigation reducers: steps of the start funnel, back navigation,
 * restoring a saved state, and requests to open a tab, each request carrying its layout request or
 * account parameters.
 */
package com.talviren.presentation.navigation.internal.content

import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.LayoutRequest

sealed interface ContentNavEvent {

    data object GoBack : ContentNavEvent
    /**
     * A null target leaves the starting state unchanged.
     */
    data class Start(val targetState: AppState?) : ContentNavEvent
    data class NextOnStartFunnel(
        val shouldCollectConsent: Boolean,
        val shouldShowOnBoarding: Boolean,
    ) : ContentNavEvent

    data object InterstitialReadyToDisplay : ContentNavEvent

    /**
     * Puts back a saved tabbed state, as a deep link resolves it.
     */
    data class Restore(val savedState: AppState) : ContentNavEvent

    /**
     * Outside the tabbed state only OpenAccount has an effect; the other tab requests leave a
     * starting state as it is.
     */
    sealed interface OpenTab : ContentNavEvent {
        data class OpenLayout(val layoutRequest: LayoutRequest) : OpenTab

        data class OpenOfflineLibrary(val layoutRequest: LayoutRequest.Local.OfflineLibrary) :
            OpenTab

        data class OpenEpg(val layoutRequest: LayoutRequest.Remote.Epg) : OpenTab

        data class OpenResearch(val layoutRequest: LayoutRequest.Remote.Search) : OpenTab

        data class OpenSettings(val layoutRequest: LayoutRequest) : OpenTab

        data class OpenAccount(val params: AccountParams) : OpenTab

        data object OpenAlarmSettings : OpenTab
    }
}
