package com.talviren.presentation.navigation.internal.content

import com.talviren.presentation.navigation.internal.Tab
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.LayoutRequest

/**
 * Represents the state of the application's navigation.
 * This sealed interface hierarchy is used to manage the app's overall navigation state,
 * distinguishing between starting flows and the main app content.
 */
sealed interface AppState {

    /**
     * The previous [AppState] before the current one is navigated to.
     * Used to facilitate backward navigation.
     */
    val previous: AppState

    /**
     * Represents the states that are part of the app's startup sequence.
     * These states are temporary and are navigated through before the user
     * reaches the main [Tabbed] content.
     */
    sealed interface StartingState : AppState {
        /**
         * The state to proceed to after the starting sequence is complete.
         * Defaults to [Tabbed.Home].
         */
        val targetState: AppState

        /**
         * The Splash screen is displayed when the application has not yet started.
         * @property targetState The state to navigate to after splash (usually [Tabbed.Home]).
         * @property previous This state is its own previous.
         */
        data class Splash(
            override val targetState: AppState = Tabbed.Home
        ) : StartingState {
            /**
             * A splash has nothing behind it, so going back resolves to the splash itself.
             * Declaring this self reference in the body keeps it out of the generated equals,
             * hashCode and toString, which would otherwise recurse on the cycle.
             */
            override val previous: AppState = this
        }

        /**
         * Consent screen for collection data.
         * Displays the collection consent form at startup.
         * @property targetState The state to navigate to after consent collection (usually [Tabbed.Home]).
         * @property previous This state is its own previous.
         */
        data class ConsentCollection(
            override val targetState: AppState = Tabbed.Home
        ) : StartingState {
            /**
             * The consent screen is a root of the startup sequence, so going back resolves to
             * itself. This body declaration keeps the self reference out of equality and toString,
             * so instances compare by targetState alone.
             */
            override val previous: AppState = this
        }

        /**
         * Onboarding screens shown during the startup sequence.
         * @property layoutRequest Determines the route and the content of the onboarding layout to show.
         * Defaults to generic [LayoutRequest.Local.OnBoarding].
         * @property targetState The state to navigate to after onboarding completion (usually [Tabbed.Home]).
         * @property previous This state is its own previous.
         */
        data class OnBoarding(
            val layoutRequest: LayoutRequest = LayoutRequest.Local.OnBoarding,
            override val targetState: AppState = Tabbed.Home
        ) : StartingState {
            /**
             * Onboarding is a root of the startup sequence, so going back resolves to itself. This
             * body declaration keeps the self reference out of the generated members, so instances
             * compare by layoutRequest and targetState only.
             */
            override val previous: AppState = this
        }

        /**
         * Interstitial screen is a temporary screen displayed during app initialization.
         * @property targetState The state to navigate to after interstitial display (usually [Tabbed.Home]).
         * @property previous Same as [targetState].
         */
        data class Interstitial(
            override val targetState: AppState = Tabbed.Home
        ) : StartingState {
            /**
             * Back navigation from an interstitial skips the interstitial itself and lands on
             * targetState. The value is read once at construction, so copy(targetState = ...)
             * yields a matching previous. Because it is declared in the body, it is left out of
             * equals, hashCode, toString and copy, and two Interstitial instances with the same
             * targetState compare equal.
             */
            override val previous = targetState
        }

        /**
         * Authentication screen for user account login.
         * Displays the account authentication form with specified parameters.
         * @property params Configuration parameters for account authentication.
         * @property previous The previous state before authentication.
         * @property targetState The state to navigate to after successful authentication (usually [Tabbed.Home]).
         */
        data class Authenticate(
            val params: AccountParams,
            override val previous: AppState,
            override val targetState: AppState = Tabbed.Home
        ) : StartingState
    }

    /**
     * Represents the states related to the main tabbed interface of the application.
     * Each state within this sealed interface corresponds to a specific tab or content area.
     */
    sealed interface Tabbed : AppState {

        /**
         * The current [Tab] selected by the user.
         * This property is used to determine which tab (and its corresponding content)
         * should be highlighted or active in the UI.
         */
        val tab: Tab

        /**
         * Represents the Home tab of the application's main interface.
         * This state is considered its own previous state, and its associated tab is Tab.Home.
         */
        data object Home : Tabbed {
            /**
             * Home is the bottom of the back stack, so going back from it yields Home again. Any
             * back handling that walks previous must stop when previous is the same state, or it
             * never ends.
             */
            override val previous: AppState = this
            override val tab: Tab = Tab.Home
        }

        /**
         * Represents the Offline Library screen.
         * Its previous state is itself, and its associated tab is [Tab.Library].
         */
        data object OfflineLibrary : Tabbed {
            /**
             * The offline library is a root: going back stays here instead of returning to
             * whatever was shown before the connection was lost.
             */
            override val previous: AppState = this
            /**
             * This shares Tab.Library with Library, so the offline and online library highlight
             * the same tab. The tab alone does not tell the two states apart.
             */
            override val tab: Tab = Tab.Library
        }

        /**
         * Represents the Library tab/screen.
         * This data object is its own previous state and maps to the Library tab.
         */
        data object Library : Tabbed {
            /**
             * Library is a root, so going back resolves to itself.
             */
            override val previous: AppState = this
            override val tab: Tab = Tab.Library
        }

        /**
         * Represents the Discovery tab/screen, a main section for exploring new content.
         * This data object is its own previous state and maps to the Search tab.
         */
        data object Discovery : Tabbed {
            /**
             * Discovery is a root, so going back resolves to itself.
             */
            override val previous: AppState = this
            /**
             * Discovery is shown under Tab.Search. There is no separate Discovery tab.
             */
            override val tab: Tab = Tab.Search
        }

        /**
         * Represents the Research screen, allowing the user to find specific content.
         * @property layoutRequest The layout request that defines the search layout.
         * @property previous The previous state before research.
         * @property tab The main tab this research belongs to (e.g., [Tab.Search]).
         */
        data class Research(
            val layoutRequest: LayoutRequest.Remote.Search,
            override val previous: AppState,
            override val tab: Tab
        ) : Tabbed

        /**
         * Represents the Music tab/screen, focusing on music-related content.
         * This data object is its own previous state and maps to the Music tab.
         */
        data object Music : Tabbed {
            /**
             * Music is a root, so going back resolves to itself.
             */
            override val previous: AppState = this
            override val tab: Tab = Tab.Music
        }

        /**
         * Represents the Lives tab/screen, showcasing live broadcasts.
         * This data object is its own previous state and maps to the Lives tab.
         */
        data object Lives : Tabbed {
            /**
             * Lives is a root, so going back resolves to itself.
             */
            override val previous: AppState = this
            override val tab: Tab = Tab.Lives
        }

        // Settings === //

        /**
         * Represents the Alarm settings screen.
         * Allows the user to configure alarm settings.
         * @property previous The previous state before alarm settings.
         */
        data class AlarmSettings(
            override val previous: AppState
        ) : Tabbed {
            /**
             * Alarm settings always highlight the Library tab, whatever previous is. Because this
             * is a body property, it is not part of equals or copy, and only previous
             * distinguishes two instances.
             */
            override val tab: Tab = Tab.Library
        }

        /**
         * Represents a settings screen.
         * @property previous The previous state before settings.
         * @property layoutRequest The layout request of the settings screen.
         */
        data class Settings(
            override val previous: AppState,
            val layoutRequest: LayoutRequest
        ) : Tabbed {
            /**
             * Every settings screen, whatever its layoutRequest, is shown under the Library tab.
             * Unlike Layout, the caller cannot choose the tab here.
             */
            override val tab: Tab = Tab.Library
        }

        // Account === //

        /**
         * Represents the Account screen.
         * Allows the user to access to its account.
         * @property previous The previous state before account.
         * @property tab The main tab this account screen belongs to (e.g., [Tab.Library]).
         * @property params Configuration parameters for account authentication.
         */
        data class Account(
            override val previous: AppState,
            override val tab: Tab,
            val params: AccountParams
        ) : Tabbed

        /**
         * Represents the EPG (Electronic Program Guide) screen.
         * @property layoutRequest The layout request that defines the layout source.
         * @property previous The previous state before the EPG.
         * @property tab The main tab this EPG belongs to (e.g., [Tab.Search]).
         */
        data class Epg(
            val layoutRequest: LayoutRequest.Remote.Epg,
            override val previous: AppState,
            override val tab: Tab
        ) : Tabbed

        /**
         * Represents a local, remote or specific API layout screen.
         * This data class allows navigation to arbitrary layouts, defined on the fly.
         * @property layoutRequest The layout request that defines the layout source.
         * @property previous The previous state before the layout.
         * @property tab The main tab this layout belongs to.
         */
        data class Layout(
            val layoutRequest: LayoutRequest,
            override val previous: AppState,
            override val tab: Tab
        ) : Tabbed
    }
}
