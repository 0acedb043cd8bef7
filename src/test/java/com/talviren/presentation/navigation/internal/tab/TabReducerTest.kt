/*
 * Feeds navigation events through TabReducer, built on the navigation state machine with its
 * tabbed reducer and starting machine, and checks the content each step yields. Each test starts
 * from TabState.Init and passes the returned state into the next reduce call, so a step's result
 * depends on the whole chain before it. The start funnel goes through consent and onboarding as
 * the event flags ask, then lands on the Home tab. A deep link received on the splash and a layout
 * pushed inside a tab are checked the same way.
 */
package com.talviren.presentation.navigation.internal.tab

import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.content.NavigationStateMachine
import com.talviren.presentation.navigation.internal.content.StartingStateMachine
import com.talviren.presentation.navigation.internal.content.TabbedStateReducer
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters
import org.junit.Assert.assertEquals
import org.junit.Test

// The start funnel (splash, consent, onboarding) and the tab back stack, as the presenter folds them.
class TabReducerTest {

    private val reducer = TabReducer(NavigationStateMachine(TabbedStateReducer(), StartingStateMachine()))

    /**
     * Wraps a content event in TabEvent.ContentNavigation, so chains read as state.on(event).
     */
    private fun TabState.on(event: ContentNavEvent) = reducer.reduce(this, TabEvent.ContentNavigation(event))

    @Test
    fun startFunnelPassesConsentAndOnboardingThenShowsHome() {
        // The same event, with both flags set, is sent at every step; the state it is applied to
        // decides which step comes next.
        val next = ContentNavEvent.NextOnStartFunnel(shouldCollectConsent = true, shouldShowOnBoarding = true)

        val consent = TabState.Init.on(next)
        assertEquals(AppState.StartingState.ConsentCollection(), consent.content)
        val onBoarding = consent.on(next)
        assertEquals(AppState.StartingState.OnBoarding(LayoutRequest.Local.OnBoarding), onBoarding.content)
        // Only after the funnel ends is the state a TabState.Tabs with a selected tab.
        val tabs = onBoarding.on(next) as TabState.Tabs
        assertEquals(Tab.Home, tabs.selectedTab)
        assertEquals(AppState.Tabbed.Home, tabs.content)

        // Nothing pending: the splash goes straight to the tabs.
        val skipped = TabState.Init.on(ContentNavEvent.NextOnStartFunnel(false, false))
        assertEquals(AppState.Tabbed.Home, skipped.content)
    }

    // A deep link on a cold start arrives on the splash; its page shows once the funnel ends (N2).
    @Test
    fun deepLinkOnTheSplashIsShownAfterTheFunnel() {
        // A layout page whose parent is Home, in the Home tab, given as the restore target of a
        // deep link.
        val page = AppState.Tabbed.Layout(LayoutRequest.Remote.Default(Parameters.create("show"), id = "show"), AppState.Tabbed.Home, Tab.Home)
        // The deep link arrives while the state is still Init, with null as its second argument.
        val linked = reducer.reduce(TabState.Init, TabEvent.DeeplinkNavigation(ContentNavEvent.Restore(page), null))
        val next = ContentNavEvent.NextOnStartFunnel(shouldCollectConsent = true, shouldShowOnBoarding = false)

        // Two funnel steps follow, consent and then the end of the funnel, where the linked page
        // takes the place of Home as the content.
        assertEquals(page, linked.on(next).on(next).content)
    }

    @Test
    fun openedLayoutStaysInItsTabAndBackReturnsToTheTabRoot() {
        val home = TabState.Init.on(ContentNavEvent.NextOnStartFunnel(false, false))
        val request = LayoutRequest.Remote.Default(Parameters.create("show"), id = "show")

        // The opened layout records Home as the state to return to, and the tab it belongs to.
        val layout = home.on(ContentNavEvent.OpenTab.OpenLayout(request))
        assertEquals(AppState.Tabbed.Layout(request, AppState.Tabbed.Home, Tab.Home), layout.content)
        // GoBack returns to that recorded parent, the tab root.
        assertEquals(AppState.Tabbed.Home, layout.on(ContentNavEvent.GoBack).content)
    }
}
